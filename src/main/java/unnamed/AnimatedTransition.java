package unnamed;

public final class AnimatedTransition extends ArityFunction implements CoroutineFunction {
    public final AnimationState fromState;
    public final AnimationState toState;
    public final float fraction;
    public final DtoState fromSpec;
    public final CoroutineFunction content;
    public final boolean visible;
    public final DtoState toSpec;

    // Renders the content with a text style interpolated between two states
    public AnimatedTransition(AnimationState fromState, AnimationState toState, float fraction, ObservableState fromSpec, CoroutineFunction content, boolean visible, ObservableState toSpec) {
        super(2);
        this.fromState = fromState;
        this.toState = toState;
        this.fraction = fraction;
        this.fromSpec = fromSpec;
        this.content = content;
        this.visible = visible;
        this.toSpec = toSpec;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerHost composerHost = (ComposerHost) composer;
        // When the low two bits of changed equal 2 and the composer is skipping, nothing is
        // recomputed and the group is skipped.
        if ((((Number) changed).intValue() & 3) == 2 && composerHost.isSkipping()) {
            composerHost.skipToGroupEnd();
        } else {
            Object defaultStyle = AnimationState.DEFAULT;
            AnimationState start = this.fromState;
            SpanAttributes startSpan = start.spanStyle;
            AnimationState end = this.toState;
            SpanAttributes endSpan = end.spanStyle;
            Foreground defaultForeground = StyleLerp.DEFAULT_FOREGROUND;
            Foreground startForeground = startSpan.foreground;
            Foreground endForeground = endSpan.foreground;
            boolean startIsBrush = startForeground instanceof BrushForeground;
            UnspecifiedForeground unspecified = UnspecifiedForeground.INSTANCE;
            float progress = this.fraction;
            Foreground foreground;
            // Neither side is a brush, so the plain colors are blended. A result equal to 16L
            // yields the unspecified foreground instead of a color.
            if (!startIsBrush && !(endForeground instanceof BrushForeground)) {
                long color = ColorMath.lerp(startForeground.color(), endForeground.color(), progress);
                if (color != 16L) {
                    foreground = new ColorForeground(color);
                } else {
                    foreground = unspecified;
                }
            } else if (!startIsBrush || !(endForeground instanceof BrushForeground)) {
                foreground = (Foreground) StyleLerp.lerpDiscrete(startForeground, endForeground, progress);
            } else {
                BrushForeground startBrush = (BrushForeground) startForeground;
                PatternBrush startPattern = startBrush.brush;
                BrushForeground endBrush = (BrushForeground) endForeground;
                // Both sides are brushes: the brush goes through lerpDiscrete while alpha is
                // blended linearly, e.g. 0.2 to 1.0 at 0.5 gives 0.6.
                PaintBrush brush = (PaintBrush) StyleLerp.lerpDiscrete(startPattern, endBrush.brush, progress);
                float alpha = Interpolation.lerp(startBrush.alpha, endBrush.alpha, progress);
                if (brush != null) {
                    // A solid brush collapses to its color modulated by alpha; as above, 16L
                    // yields the unspecified foreground.
                    if (!(brush instanceof SolidBrush)) {
                        // Any brush that is neither solid nor pattern ends in throwNoBranch.
                        if (!(brush instanceof PatternBrush)) {
                            ErrorHelper.throwNoBranch();
                            return null;
                        }
                        PatternBrush patternBrush = (PatternBrush) brush;
                        foreground = new BrushForeground(patternBrush, alpha);
                    } else {
                        long solidColor = ColorAlpha.modulate(alpha, ((SolidBrush) brush).color);
                        if (solidColor != 16L) {
                            foreground = new ColorForeground(solidColor);
                        } else {
                            foreground = unspecified;
                        }
                    }
                } else {
                    // A null brush result gives the unspecified foreground.
                    foreground = unspecified;
                }
            }
            FontFamilySpec fontFamily = (FontFamilySpec) StyleLerp.lerpDiscrete(startSpan.fontFamily, endSpan.fontFamily, progress);
            // Font size, letter spacing, line height and indents are packed unit values and go
            // through lerpUnit.
            long fontSize = StyleLerp.lerpUnit(startSpan.fontSize, endSpan.fontSize, progress);
            FontWeightSpec startWeightOrNull = startSpan.fontWeight;
            // A null weight counts as NORMAL, so the numeric blend always has two ends.
            FontWeightSpec startWeight = startWeightOrNull == null ? FontWeightSpec.NORMAL : startWeightOrNull;
            FontWeightSpec endWeightOrNull = endSpan.fontWeight;
            FontWeightSpec endWeight = endWeightOrNull == null ? FontWeightSpec.NORMAL : endWeightOrNull;
            // The blended weight is clamped to 1..1000, e.g. 400 to 700 at 0.5 gives 550.
            int weight = RangeUtils.clamp(Interpolation.lerpInt(progress, startWeight.weight, endWeight.weight), 1, 1000);
            FontWeightSpec fontWeight = new FontWeightSpec(weight);
            FontStyleSpec fontStyle = (FontStyleSpec) StyleLerp.lerpDiscrete(startSpan.fontStyle, endSpan.fontStyle, progress);
            FontSynthesisSpec fontSynthesis = (FontSynthesisSpec) StyleLerp.lerpDiscrete(startSpan.fontSynthesis, endSpan.fontSynthesis, progress);
            String featureSettings = (String) StyleLerp.lerpDiscrete(startSpan.featureSettings, endSpan.featureSettings, progress);
            long letterSpacing = StyleLerp.lerpUnit(startSpan.letterSpacing, endSpan.letterSpacing, progress);
            BaselineShiftSpec startShift = startSpan.baselineShift;
            // A missing baseline shift counts as multiplier 0.
            float startShiftValue = startShift != null ? startShift.multiplier : 0.0F;
            BaselineShiftSpec endShift = endSpan.baselineShift;
            float shift = Interpolation.lerp(startShiftValue, endShift != null ? endShift.multiplier : 0.0F, progress);
            GeometricTransform startTransform = startSpan.transform;
            GeometricTransform endTransform = GeometricTransform.NONE;
            // endTransform starts as NONE and doubles as the fallback, so a missing transform on
            // either side blends from or to NONE.
            if (startTransform == null) {
                startTransform = endTransform;
            }
            GeometricTransform endTransformOrNull = endSpan.transform;
            if (endTransformOrNull != null) {
                endTransform = endTransformOrNull;
            }
            float scaleX = Interpolation.lerp(startTransform.scaleX, endTransform.scaleX, progress);
            float skewX = Interpolation.lerp(startTransform.skewX, endTransform.skewX, progress);
            GeometricTransform transform = new GeometricTransform(scaleX, skewX);
            LocaleListSpec locales = (LocaleListSpec) StyleLerp.lerpDiscrete(startSpan.locales, endSpan.locales, progress);
            // Background is a packed color, so it is blended the same way as the foreground color.
            long background = ColorMath.lerp(startSpan.background, endSpan.background, progress);
            DecorationSpec decoration = (DecorationSpec) StyleLerp.lerpDiscrete(startSpan.decoration, endSpan.decoration, progress);
            ShadowSpec startShadow = startSpan.shadow;
            // Missing shadows become default ShadowSpec instances so color, offset and blur always
            // have two ends.
            if (startShadow == null) {
                startShadow = new ShadowSpec();
            }
            ShadowSpec endShadow = endSpan.shadow;
            if (endShadow == null) {
                endShadow = new ShadowSpec();
            }
            Object defaultShadow = ShadowSpec.NONE;
            long shadowColor = ColorMath.lerp(startShadow.color, endShadow.color, progress);
            long startOffset = startShadow.offset;
            long endOffset = endShadow.offset;
            // The offset long holds x's float bits in the high 32 bits; they are unpacked and
            // blended here.
            float offsetX = Interpolation.lerp(Float.intBitsToFloat((int) (startOffset >> 32)), Float.intBitsToFloat((int) (endOffset >> 32)), progress);
            // y comes from the low 32 bits. When repacking, the mask keeps a negative y's sign
            // extension from overwriting x.
            float offsetY = Interpolation.lerp(Float.intBitsToFloat((int) (startOffset & 0xffffffffL)),
                    Float.intBitsToFloat((int) (endOffset & 0xffffffffL)), progress);
            // Packs the two offset floats into one long: x in the high bits, y in the low bits
            long offset = (long) Float.floatToRawIntBits(offsetX) << 32 | Float.floatToRawIntBits(offsetY) & 0xffffffffL;
            float blurRadius = Interpolation.lerp(startShadow.blurRadius, endShadow.blurRadius, progress);
            ShadowSpec shadow = new ShadowSpec(shadowColor, offset, blurRadius);
            PlatformSpanSpec startPlatform = startSpan.platformStyle;
            PlatformSpanSpec endPlatform = endSpan.platformStyle;
            // Null only when both sides are null; otherwise the start value is used, or DEFAULT
            // when the start is null.
            PlatformSpanSpec platformStyle = startPlatform == null && endPlatform == null ? null : startPlatform == null ? PlatformSpanSpec.DEFAULT : startPlatform;
            DrawStyleSpec drawStyle = (DrawStyleSpec) StyleLerp.lerpDiscrete(startSpan.drawStyle, endSpan.drawStyle, progress);
            BaselineShiftSpec baselineShift = new BaselineShiftSpec(shift);
            SpanAttributes span = new SpanAttributes(foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, featureSettings, letterSpacing, baselineShift, transform, locales, background, decoration, shadow, platformStyle, drawStyle);
            ParagraphAttributes startParagraph = start.paragraphStyle;
            ParagraphAttributes endParagraph = end.paragraphStyle;
            int defaultParagraphValue = ParagraphDefaults.UNSET;
            int startAlign = startParagraph.textAlign;
            AlignValue startAlignValue = new AlignValue(startAlign);
            int endAlign = endParagraph.textAlign;
            // Alignment, direction, line break and hyphens are ints wrapped in value objects for
            // lerpDiscrete and unwrapped through value.
            int textAlign = ((AlignValue) StyleLerp.lerpDiscrete(startAlignValue, new AlignValue(endAlign), progress)).value;
            int startDirection = startParagraph.textDirection;
            DirectionValue startDirectionValue = new DirectionValue(startDirection);
            int endDirection = endParagraph.textDirection;
            int textDirection = ((DirectionValue) StyleLerp.lerpDiscrete(startDirectionValue, new DirectionValue(endDirection), progress)).value;
            long lineHeight = StyleLerp.lerpUnit(startParagraph.lineHeight, endParagraph.lineHeight, progress);
            TextIndent startIndent = startParagraph.textIndent;
            if (startIndent == null) {
                startIndent = TextIndent.NONE;
            }
            TextIndent endIndent = endParagraph.textIndent;
            if (endIndent == null) {
                endIndent = TextIndent.NONE;
            }
            Object defaultIndent = TextIndent.NONE;
            long firstLine = StyleLerp.lerpUnit(startIndent.firstLine, endIndent.firstLine, progress);
            long restLine = StyleLerp.lerpUnit(startIndent.restLine, endIndent.restLine, progress);
            TextIndent indent = new TextIndent(firstLine, restLine);
            PlatformParagraphSpec platformParagraph = startParagraph.platformStyle;
            PlatformParagraphSpec endPlatformParagraph = endParagraph.platformStyle;
            // Stays null only if both ends are null; a null end is read as DEFAULT.
            if (platformParagraph == null && endPlatformParagraph == null) {
                platformParagraph = null;
            } else {
                PlatformParagraphSpec defaultPlatform = PlatformParagraphSpec.DEFAULT;
                if (platformParagraph == null) {
                    platformParagraph = defaultPlatform;
                }
                boolean startEnabled = platformParagraph.enabled;
                boolean endEnabled = (endPlatformParagraph == null ? defaultPlatform : endPlatformParagraph).enabled;
                // A new spec is built only when the enabled flags differ; equal flags keep the
                // start spec, or DEFAULT.
                if (startEnabled != endEnabled) {
                    ((SupportMatch) StyleLerp.lerpDiscrete(new SupportMatch(), new SupportMatch(), progress)).getClass();
                    boolean enabled = (Boolean) StyleLerp.lerpDiscrete(startEnabled, endEnabled, progress);
                    platformParagraph = new PlatformParagraphSpec(enabled);
                }
            }
            LineHeightSpec lineHeightStyle = (LineHeightSpec) StyleLerp.lerpDiscrete(startParagraph.lineHeightStyle, endParagraph.lineHeightStyle, progress);
            int startLineBreak = startParagraph.lineBreak;
            LineBreakValue startLineBreakValue = new LineBreakValue(startLineBreak);
            int endLineBreak = endParagraph.lineBreak;
            int lineBreak = ((LineBreakValue) StyleLerp.lerpDiscrete(startLineBreakValue, new LineBreakValue(endLineBreak), progress)).value;
            int startHyphens = startParagraph.hyphens;
            HyphensValue startHyphensValue = new HyphensValue(startHyphens);
            int endHyphens = endParagraph.hyphens;
            int hyphens = ((HyphensValue) StyleLerp.lerpDiscrete(startHyphensValue, new HyphensValue(endHyphens), progress)).value;
            MotionSpec textMotion = (MotionSpec) StyleLerp.lerpDiscrete(startParagraph.textMotion, endParagraph.textMotion, progress);
            ParagraphAttributes paragraph = new ParagraphAttributes(textAlign, textDirection, lineHeight, indent, platformParagraph, lineHeightStyle, lineBreak, hyphens, textMotion);
            AnimationState mergedStyle = new AnimationState(span, paragraph);
            // When visible, the merged style is copied with the color held by toSpec; otherwise it
            // is used as is.
            AnimationState finalStyle = visible
                    ? AnimationState.copy(mergedStyle, ((ColorHolder) toSpec.getValue()).value, 0L, null, null, 0L, 0L, null, 16777214)
                    : mergedStyle;
            // fromSpec's color and the final style are provided to content through the composer.
            ContentStyling.provideStyle(((ColorHolder) this.fromSpec.getValue()).value, finalStyle, this.content, composerHost, 0);
        }
        return Unit.INSTANCE;
    }
}
