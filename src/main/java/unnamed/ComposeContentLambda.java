/*
 * Captures every argument of one ComposeHost.render call so the call can be run again later with a
 * composer. invoke casts its first argument to the composer, reads and ignores the second, and
 * renders again with the stored scope, state, four suspend functions and modifier.
 */
package unnamed;

public final class ComposeContentLambda extends ArityFunction implements SuspendFunction2 {
   public final ContentScope scope;
   public final ChainedTransform state;
   public final SuspendFunction2 first;
   public final SuspendFunction2 second;
   public final SuspendFunction2 third;
   public final SuspendFunction2 fourth;
   public final ContentStyle modifier;
   public final int changed;
   public final int changedDefault;

   public ComposeContentLambda(ContentScope scope, ChainedTransform state, SuspendFunction2 first, SuspendFunction2 second, SuspendFunction2 third, SuspendFunction2 fourth, ContentStyle modifier, int changed, int changedDefault) {
      // Arity 2 matches the two arguments that invoke takes.
      super(2);
      this.scope = scope;
      this.state = state;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.modifier = modifier;
      this.changed = changed;
      this.changedDefault = changedDefault;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      ComposerHost composer = (ComposerHost)composerArg;
      ((Number)flagsArg).intValue();
      // Sets bit 1 in the stored changed flags before updateChangedFlags adjusts them, while
      // changedDefault is passed on unchanged.
      int updatedChanged = UploadSupport.updateChangedFlags(this.changed | 1);
      int changedDefault = this.changedDefault;
      ComposeHost.render(this.scope, this.state, this.first, this.second, this.third, this.fourth, this.modifier, composer, updatedChanged, changedDefault);
      return Unit.INSTANCE;
   }
}
