package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper extends TextViewHelperBase {

    public boolean enabled;
    public final EmojiInputFilter emojiInputFilter;
    public final TextView textView;

    public EmojiTextViewHelper(TextView textView) {
        super();
        this.textView = textView;
        this.enabled = true;
        this.emojiInputFilter = new EmojiInputFilter(textView);
        return;
    }

    @Override
    public final InputFilter[] I(InputFilter[] filters) {
        InputFilter[] result;
        int index;
        int position = 0;
        // When disabled, every EmojiInputFilter is dropped, including instances other than this
        // helper's; for example [A, E1, B, E2] records keys 1 and 3 and yields [A, B].
        if (!this.enabled) {
            // Strip every emoji filter.
            SparseArray emojiFilters = new SparseArray(1);
            index = 0;
            while (index < filters.length) {
                if ((filters[index] instanceof EmojiInputFilter)) {
                    emojiFilters.put(index, filters[index]);
                }
                index++;
            }
            // With no emoji filters found, the same array comes back unchanged.
            if (emojiFilters.size() == 0) {
                result = filters;
            } else {
                int length = filters.length;
                result = new InputFilter[(filters.length - emojiFilters.size())];
                index = 0;
                while (position < length) {
                    if (emojiFilters.indexOfKey(position) < 0) {
                        result[index] = filters[position];
                        index++;
                    }
                    position++;
                }
            }
        } else {
            // Append our emoji filter unless it is already present.
            int length = filters.length;
            while (position < length) {
                // Presence is tested by identity with this helper's own filter, so another
                // EmojiInputFilter instance does not stop the append.
                if (filters[position] != this.emojiInputFilter) {
                    position++;
                } else {
                    result = filters;
                    return result;
                }
            }
            result = new InputFilter[(filters.length + 1)];
            System.arraycopy(filters, 0, result, 0, length);
            result[length] = this.emojiInputFilter;
        }
        return result;
    }

    @Override
    public final void Q(boolean enabled) {
        if (enabled) {
            this.updateTransformationMethod();
        }
        return;
    }

    @Override
    public final void R(boolean enabled) {
        this.enabled = enabled;
        this.updateTransformationMethod();
        this.textView.setFilters(this.I(this.textView.getFilters()));
        return;
    }

    public final void updateTransformationMethod() {
        TransformationMethod transformationMethod = this.textView.getTransformationMethod();
        if (!this.enabled) {
            // Unwraps by taking the wrapper's j.
            if ((transformationMethod instanceof EmojiTransformationMethod)) {
                transformationMethod = ((EmojiTransformationMethod) transformationMethod).j;
            }
        } else {
            if (!(transformationMethod instanceof EmojiTransformationMethod)) {
                // Password transformation methods are left unwrapped, and a null method is wrapped
                // like any other because instanceof is false for null.
                if (!(transformationMethod instanceof PasswordTransformationMethod)) {
                    transformationMethod = new EmojiTransformationMethod(transformationMethod);
                }
            }
        }
        this.textView.setTransformationMethod(transformationMethod);
        return;
    }
}
