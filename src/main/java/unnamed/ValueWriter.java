/*
 * Encodes values through field encoders, letting per-encoder policies suppress or allow output.
 * Single values consult handlers: a policy of kind 0 drops the value, and any other kind, or no
 * policy, encodes it. Iterators consult fieldHandlers first. Without a field policy, they are
 * encoded item by item through encodeValue, or in one batch when a default policy exists and the
 * encoder has no value policy. The copy constructor copies both maps' entries and the default
 * policy into a new writer.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public final class ValueWriter {

	public void encodeValue(FieldEncoder codec, Object value, EncodingSink writer) {
		ValuePolicy marker = (ValuePolicy)this.handlers.get(codec);
		if (marker != null) {
			switch (marker.kind) {
				case 0:
					return;
				default:
					codec.encode(value, writer);
					return;
			}
		}
		codec.encode(value, writer);
	}

	public void encodeIterator(FieldEncoder codec, Iterator values, EncodingSink writer) {
		IteratorPolicy defaults = this.defaultPolicy;
		IteratorPolicy fieldMarker = (IteratorPolicy)this.fieldHandlers.get(codec);
		if (fieldMarker != null) {
			switch (fieldMarker.kind) {
				case 0:
					return;
				default:
					codec.encodeAll(values, writer);
					return;
			}
		}
		else if (defaults == null || this.handlers.containsKey(codec)) {
			while(values.hasNext()) {
				this.encodeValue(codec, values.next(), writer);
			}
		}
		else {
			codec.encodeAll(values, writer);
		}
	}

	public ValueWriter() {
		this.defaultPolicy = null;
	}

	public ValueWriter(ValueWriter original) {
		this.handlers.putAll(original.handlers);
		this.fieldHandlers.putAll(original.fieldHandlers);
		this.defaultPolicy = original.defaultPolicy;
	}

	public static final ValuePolicy emptyMarker;
	public static final IteratorPolicy defaultMarker;
	public final HashMap handlers = new HashMap<>();
	public final HashMap fieldHandlers = new HashMap<>();
	public IteratorPolicy defaultPolicy;

	static {
		emptyMarker = new ValuePolicy();
		defaultMarker = new IteratorPolicy(0);
	}
}
