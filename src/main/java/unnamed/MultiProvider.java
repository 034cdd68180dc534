/*
 * Builds one of three objects' results from three providers, chosen by id. Id 0 creates a
 * ScheduledWorker from a Context, an EventQueue and ScheduleSettings. Any other id creates an
 * EventDatabase from two Toolkit values, a StoreConfig, an EventSchema and a NameHolder. Each call
 * to get builds a new object.
 */
package unnamed;

import android.content.Context;

public final class MultiProvider implements Provider {
  public final int id;
  public final Provider settingsProvider;
  public final Provider contextProvider;
  public final Provider dataProvider;

  public MultiProvider(
      Provider settingsProvider, Provider contextProvider, Provider dataProvider, int id) {
    this.id = id;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  /**
   * The field names do not match their use: settingsProvider supplies the Context for id 0 and the
   * StoreConfig otherwise. Each provider must return the type its branch casts to.
   */
  @Override
  public final Object get() {
    int id = this.id;
    Provider dataProvider = this.dataProvider;
    Provider contextProvider = this.contextProvider;
    Provider settingsProvider = this.settingsProvider;
    switch (id) {
      case 0:
        {
          Context context = (Context) settingsProvider.get();
          EventQueue queue = (EventQueue) contextProvider.get();
          ScheduleSettings settings = (ScheduleSettings) ((ScheduleSettingsProvider) dataProvider).get();
          return new ScheduledWorker(context, queue, settings, 22);
        }
      default:
        {
          Toolkit primary = new Toolkit(21);
          Toolkit secondary = new Toolkit(17);
          StoreConfig config = (StoreConfig) ((StoreConfigProvider) settingsProvider).get();
          EventSchema schema = (EventSchema) ((EventSchemaProvider) contextProvider).get();
          NameHolder name = (NameHolder) ((NameHolderProvider) dataProvider).get();
          return new EventDatabase(primary, secondary, config, schema, name);
        }
    }
  }

}
