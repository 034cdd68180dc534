/*
 * b() runs one action chosen by kind. Kinds 0 and 1 set a value on a zz2, kinds 2 and 4 and any
 * other value pass an item or id to a vk1, and kind 3 runs the read loop of an ox1 connection over
 * an rx1 reader. The two-argument constructor always selects kind 3.
 */
package unnamed;

import java.io.IOException;

public final class Http2ReaderTask implements uk1 {
    public final int kind;
    public final Object value;
    public final Object target;

    public Http2ReaderTask(ox1 connection, rx1 reader) {
        this.kind = 3;
        this.target = connection;
        this.value = reader;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                ((zz2) this.target).setValue((AttachmentInfo) this.value);
                return v25.a;
            case 1:
                ((zz2) this.target).setValue((UploadResult) this.value);
                return v25.a;
            case 2:
                ((vk1) this.value).a(((HelpCenterTicketListItem) this.target).id);
                return v25.a;
            case 3:
                ox1 connection = (ox1) this.target;
                rx1 reader = (rx1) this.value;
                o61 connectionErrorCode = o61.INTERNAL_ERROR;
                o61 streamErrorCode = o61.INTERNAL_ERROR;
                IOException exception = null;
                try {
                    // The first c(true, this) must return true, or an IOException ends reading.
                    // Calls with false then repeat until c returns false, and that clean end is
                    // reported as NO_ERROR and CANCEL.
                    if (!reader.c(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    while (reader.c(false, this)) {
                    }
                    connectionErrorCode = o61.NO_ERROR;
                    streamErrorCode = o61.CANCEL;
                } catch (IOException e) {
                    exception = e;
                    connectionErrorCode = o61.PROTOCOL_ERROR;
                    streamErrorCode = o61.PROTOCOL_ERROR;
                } finally {
                    connection.c(connectionErrorCode, streamErrorCode, exception);
                    yi5.b(reader);
                }
                return v25.a;
            case 4:
                ((vk1) this.value).a((SelectedItem) this.target);
                return v25.a;
            default:
                ((vk1) this.value).a(((NotificationItem) this.target).item);
                return v25.a;
        }
    }

    public Http2ReaderTask(Object value, int kind, Object target) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }
}
