/*
 * Composable block that wraps the incoming cw2 with a remembered ModifierCallback built from
 * state. It passes a cx.d measure policy, the local map, the key hash and the materialized
 * transform to the composer through ra3.B, and then calls ContentRenderer.render with value,
 * config and content.
 */
package unnamed;

public final class ContentLambda extends q82 implements al1 {
    public final dk4 state;
    public final long value;
    public final ContentConfig config;
    public final zk1 content;

    public ContentLambda(lz4 state, long value, ContentConfig config, zk1 content) {
        super(3);
        this.state = state;
        this.value = value;
        this.config = config;
        this.content = content;
    }

    @Override
    public final Object g(Object obj, Object obj2, Object obj3) {
        cw2 chainedTransform = (cw2) obj;
        qe0 composerHost = (qe0) obj2;
        int changed = ((Number) obj3).intValue();
        // When bits 1 and 2 (mask 6) are both clear, they are filled in: 4 if f(chainedTransform)
        // returns true, otherwise 2.
        if ((changed & 6) == 0) {
            changed |= composerHost.f(chainedTransform) ? 4 : 2;
        }
        // Mask 19 keeps bits 0, 1 and 4, and L replaces the body only when they equal 18 and y()
        // is true. Example: 2|16 gives 18, so with y() true L runs; 4|16 gives 16 and the body
        // runs.
        if ((changed & 19) != 18 || !composerHost.y()) {
            dk4 state = this.state;
            boolean stateChanged = composerHost.f(state);
            Object rememberedValue = composerHost.H();
            // A new ModifierCallback is built and handed to Z only when f(state) is true or H
            // returned ie0.a; otherwise the object from H is reused.
            if (stateChanged || rememberedValue == ie0.a) {
                rememberedValue = new ModifierCallback(state, 2);
                composerHost.Z(rememberedValue);
            }
            cw2 layered = androidx.compose.ui.graphics.a.a(chainedTransform, (vk1) rememberedValue);
            tn2 measurePolicy = cx.d(iq1.k, false);
            int keyHash = composerHost.P;
            ug3 localMap = composerHost.m();
            cw2 materialized = w32.A(composerHost, layered);
            fe0.c.getClass();
            gf0 constructor = ee0.b;
            composerHost.U();
            // U always comes first. O chooses l(constructor) over c0(), and p(true) closes the
            // sequence after render.
            if (composerHost.O) {
                composerHost.l(constructor);
            } else {
                composerHost.c0();
            }
            ra3.B(composerHost, ee0.f, measurePolicy);
            ra3.B(composerHost, ee0.e, localMap);
            de0 setHash = ee0.g;
            // vf.q runs when O is set or d42.e finds that the value from H differs from keyHash.
            if (composerHost.O || !d42.e(composerHost.H(), keyHash)) {
                vf.q(keyHash, composerHost, keyHash, setHash);
            }
            ra3.B(composerHost, ee0.d, materialized);
            ContentRenderer.render(this.value, this.config, this.content, composerHost, 0);
            composerHost.p(true);
        } else {
            composerHost.L();
        }
        return v25.a;
    }
}
