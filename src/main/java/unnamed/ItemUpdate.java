/*
 * Single-argument callback whose behaviour is chosen by kind, acting on the one object captured at
 * construction. Cases cover self-aware string rendering for collections and maps, writing text or
 * numbers into state holders, posting messages to an executor, deciding hand presence from
 * readings, building upload copies, saving an update snooze, filtering stale cache files and
 * describing serial elements. Cases that only cause side effects return Unit; the rest return a
 * string, boolean, copy or request object. The captured object is cast to the type each case
 * expects, so kind and captured must be paired correctly or a ClassCastException follows.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.dravodor.motionex.MainActivity;
import com.dravodor.motionex.recording.handdetection.HandPresenceStatus;
import com.dravodor.motionex.settings.SettingsStore;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ItemUpdate implements CameraEvent {
    public final int kind;
    public final Object captured;

    /**
     * Always sets kind 12, so invoke releases this gate; the second argument is not stored.
     */
    public ItemUpdate(Gate2 gate2, Object context) {
        this.kind = 12;
        this.captured = gate2;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = 0;
        Object obj2 = this.captured;
        switch (this.kind) {
            case 0:
                // Prints "(this Collection)" instead of the collection itself, so a collection
                // that contains itself does not recurse forever in toString.
                return obj == ((kotlin.collections.AbstractCollection) obj2) ? "(this Collection)" : String.valueOf(obj);
            case 1:
                kotlin.collections.AbstractMap mapView = (kotlin.collections.AbstractMap) obj2;
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                Object key = entry.getKey();
                StringBuilder sb = new StringBuilder();
                // Key and value are each checked against the map, so a self-referencing entry
                // prints "(this Map)" rather than recursing.
                sb.append(key == mapView ? "(this Map)" : String.valueOf(key));
                sb.append('=');
                Object value = entry.getValue();
                sb.append(value == mapView ? "(this Map)" : String.valueOf(value));
                return sb.toString();
            case 2:
                TextState stateHolder = (TextState) obj2;
                String str = (String) obj;
                str.getClass();
                stateHolder.state.setValue(str);
                return unit;
            case 3:
                Dispatcher dispatcher = (Dispatcher) obj2;
                Message message = (Message) obj;
                message.getClass();
                // The message is handed to the dispatcher's own executor, so it is processed there
                // and not on the calling thread.
                dispatcher.executor().execute(new DispatchTask(dispatcher, 1, message)::invoke);
                return unit;
            case 4:
                NameState nameState = (NameState) obj2;
                String str2 = (String) obj;
                str2.getClass();
                // Stored trimmed, so "  Ann " is saved as "Ann".
                String obj3 = TextUtils2.trim(str2).toString();
                obj3.getClass();
                nameState.name.setValue(obj3);
                return unit;
            case 5:
                Loader loader = (Loader) obj2;
                IOException iOException = (IOException) obj;
                // Any IOException marks the loader cancelled; the exception itself is not
                // inspected.
                loader.cancelled = true;
                return unit;
            case 6:
                // A reading of level 2 or more counts as present; below that the last such time decides
                PresenceTracker recordingBuffer = (PresenceTracker) obj2;
                Reading reading = (Reading) obj;
                // Status goes to the state cell and, if one is set, to the formatter, in both
                // branches.
                StateCell mutableState = (StateCell) recordingBuffer.file;
                if (reading == null) {
                    mutableState.getClass();
                    HandPresenceStatus presence = HandPresenceStatus.DISABLED;
                    mutableState.set(null, presence);
                    PhysicalIdFormatter physicalIdFormatter = (PhysicalIdFormatter) recordingBuffer.lastRead;
                    if (physicalIdFormatter != null) {
                        physicalIdFormatter.format(presence);
                    }
                } else {
                    int i2 = reading.level;
                    // The current time comes from the action stored in pool, which makes the clock
                    // replaceable.
                    long longValue = ((Number) ((Action) recordingBuffer.pool).invoke()).longValue();
                    HandPresenceStatus presence2 = HandPresenceStatus.BOTH_HANDS;
                    if (i2 >= 2) {
                        recordingBuffer.writeNode = Long.valueOf(longValue);
                    } else {
                        Long l = (Long) recordingBuffer.writeNode;
                        // Example: last level-2 time 1000, requiredBytes 1000. A level-1 reading
                        // at 1500 gives 500, not over the limit, so BOTH_HANDS stays; at 2500 it
                        // gives 1500, so the status becomes ONE_HAND. With no level-2 reading yet,
                        // the status is chosen at once.
                        if (l == null || longValue - l.longValue() > recordingBuffer.requiredBytes) {
                            presence2 = i2 == 1 ? HandPresenceStatus.ONE_HAND : HandPresenceStatus.NO_HANDS;
                        }
                    }
                    mutableState.getClass();
                    mutableState.set(null, presence2);
                    PhysicalIdFormatter physicalIdFormatter2 = (PhysicalIdFormatter) recordingBuffer.lastRead;
                    if (physicalIdFormatter2 != null) {
                        physicalIdFormatter2.format(presence2);
                    }
                }
                return unit;
            case 7:
                ObjectRef objectRef = (ObjectRef) obj2;
                UploadItem uploadItem = (UploadItem) obj;
                uploadItem.getClass();
                // Keeps the item id, attaches the session held in the ref, and resets the list to
                // empty, the number to 0 and the flag to false.
                return uploadItem.copy(uploadItem.getId(), (AttachmentUploadSession) objectRef.element, CollectionsKt.emptyList(), 0L, false);
            case 8:
                UploadChunk uploadChunk = (UploadChunk) obj2;
                HelpCenterCompletedAttachmentPart completedPart = (HelpCenterCompletedAttachmentPart) obj;
                completedPart.getClass();
                // Predicate that matches a completed part to this chunk by part number alone.
                return Boolean.valueOf(completedPart.partNumber == uploadChunk.part.partNumber);
            case 9:
                return (Map) obj2;
            case 10:
                SettingsStore settings = (SettingsStore) obj2;
                int intValue = ((Integer) obj).intValue();
                int i3 = MainActivity.INITIAL_STATE;
                // 259,200,000 ms is 72 hours, so the given version code stays snoozed until three
                // days after now; apply writes asynchronously.
                settings.prefs.edit().putInt("settings.updateSnoozedVersionCode", intValue).putLong("settings.updateSnoozedUntil", System.currentTimeMillis() + 259200000L).apply();
                return unit;
            case 11:
                // Passes the argument straight to the sink and returns its result.
                return ((Sink) obj2).accept((Integer) obj);
            case 12:
                Gate2 gate2 = (Gate2) obj2;
                Throwable th = (Throwable) obj;
                // Runs on completion whatever the throwable is, even null; the gate is released
                // either way.
                gate2.release(null);
                return unit;
            case 13:
                FloatHolder floatHolder = (FloatHolder) obj2;
                Progress progress = (Progress) obj;
                progress.getClass();
                // Copies the holder's current value into the progress as its fraction, e.g. 0.4
                // sets 40%.
                progress.setFraction(((Number) floatHolder.getValue()).floatValue());
                return unit;
            case 14:
                ListHolder listHolder = (ListHolder) obj2;
                Receiver receiver = (Receiver) obj;
                receiver.getClass();
                List list = (List) listHolder.values;
                list.getClass();
                // Replaces the receiver's items with the holder's list itself, not a copy.
                receiver.items = list;
                return unit;
            case 15:
                SerialDescriptor generatedSerialDescriptor = (SerialDescriptor) obj2;
                int intValue2 = ((Integer) obj).intValue();
                // Describes element i as "name: serialName", e.g. "id: kotlin.Int".
                return generatedSerialDescriptor.getElementName(intValue2) + ": " + generatedSerialDescriptor.getElementDescriptor(intValue2).getSerialName();
            case 16:
                Context context = (Context) obj2;
                obj.getClass();
                Activity activity = UploadMapper.findActivity(context);
                // Activity lookup may fail, in which case both the activity and the saved
                // orientation are null.
                return new OrientationRequest(activity, 9, activity != null ? Integer.valueOf(activity.getRequestedOrientation()) : null);
            case 17:
                // Temp files, and quarantine or retired files whose entry is no longer in the set
                Set set = (LinkedHashSet) obj2;
                File file = (File) obj;
                String name = file.getName();
                name.getClass();
                if (StringsKt.endsWith(name, ".tmp", false)) {
                    return true;
                }
                String name3 = file.getName();
                name3.getClass();
                if (StringsKt.endsWith(name3, ".quarantine.json", false)) {
                    String name4 = file.getName();
                    name4.getClass();
                    // "abc.quarantine.json" is removed unless "abc" is still in the set.
                    return !set.contains(TextUtils2.removeSuffix(name4, ".quarantine.json"));
                }
                String name5 = file.getName();
                name5.getClass();
                if (StringsKt.endsWith(name5, ".retired", false)) {
                    String name6 = file.getName();
                    name6.getClass();
                    // Both suffixes are stripped, so "abc.mp4.retired" is checked as "abc"; a
                    // ".retired" name without ".mp4" is checked with only ".retired" removed.
                    return !set.contains(TextUtils2.removeSuffix(TextUtils2.removeSuffix(name6, ".retired"), ".mp4"));
                }
                // Any other file is kept.
                return false;
            case 18:
                SerialDescriptor schema = (SerialDescriptor) obj2;
                int intValue3 = ((Integer) obj).intValue();
                return schema.getElementName(intValue3) + ": " + schema.getElementDescriptor(intValue3).getSerialName();
            case 19:
                LabelHolder labelHolder = (LabelHolder) obj2;
                String str3 = (String) obj;
                str3.getClass();
                labelHolder.label.setValue(str3);
                return unit;
            default:
                CountHolder countHolder = (CountHolder) obj2;
                String str4 = (String) obj;
                str4.getClass();
                // Text that does not parse, or parses to a negative number, leaves i at 0: "12"
                // gives 12, "-3" and "x" give 0.
                Integer intOrNull = StringsKt.toIntOrNull(str4);
                if (intOrNull != null) {
                    int intValue4 = intOrNull.intValue();
                    if (intValue4 >= 0) {
                        i = intValue4;
                    }
                }
                countHolder.count.setValue(i);
                return unit;
        }
    }

    /**
     * General constructor: kind picks the case in invoke, and obj must have the type that case
     * casts to.
     */
    public ItemUpdate(int i, Object obj) {
        this.kind = i;
        this.captured = obj;
    }
}
