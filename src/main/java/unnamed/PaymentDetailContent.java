/*
 * Composable content lambda that renders one of two list rows, chosen by which constructor built
 * it. Mode 0 casts its stored fields back to a recording, an upload job, row actions and two
 * transforms, and passes them with the composer to RowLayout.render. Mode 1 emits a payment row.
 * It holds a weighted column (a title line with optional captions, then a description line), an
 * end-aligned column with the signed amount and short title, and an optional chevron. The same
 * fields hold different types per mode, so each branch must cast them to the types its constructor
 * stored.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.LayoutWeightElement;

import java.util.Arrays;

public final class PaymentDetailContent implements SuspendFunction2 {
    /**
     * Set to 0 by the recording constructor and 1 by the payment constructor; invoke treats any
     * non-zero value as the payment row.
     */
    public final int mode;
    /**
     * LocalRecording in mode 0; in mode 1 the row ClickAction, which may be null, and then no
     * chevron is drawn.
     */
    public final Object primary;
    /**
     * UploadJob in mode 0; in mode 1 the PaymentRecord read for every caption, the description and
     * the amount.
     */
    public final Object data;
    /**
     * Passed straight to RowLayout.render in mode 0; in mode 1 it is combined with the record into
     * the description's remembered click action.
     */
    public final ItemTransform onClick;
    /**
     * RowActions in mode 0; the title label String in mode 1.
     */
    public final Object text;
    /**
     * Mode 0 forwards it to render; mode 1 uses it to decide whether the date caption is shown.
     */
    public final boolean showDetails;
    /**
     * Second ItemTransform in mode 0; in mode 1 the Context handed to ComposeNodes.formatMoney for
     * the amount.
     */
    public final Object context;

    /**
     * Recording-row variant: fixes mode 0 and stores the arguments in the shared fields.
     */
    public PaymentDetailContent(LocalRecording localRecording, boolean z, UploadJob uploadJob, RowActions rowActions, ItemTransform itemTransform, ItemTransform itemTransform2, int i) {
        this.mode = 0;
        primary = localRecording;
        showDetails = z;
        data = uploadJob;
        text = rowActions;
        onClick = itemTransform;
        context = itemTransform2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                {
                    LocalRecording recording = (LocalRecording) this.primary;
                    UploadJob job = (UploadJob) this.data;
                    RowActions actions = (RowActions) this.text;
                    ItemTransform secondary = (ItemTransform) this.context;
                    ComposerHost composer = (ComposerHost) p1;
                    // Mode 0 ignores the incoming p2 and gives render the change value from
                    // UploadSupport.mixBits(1).
                    int changed = UploadSupport.mixBits(1);
                    RowLayout.render(recording, this.showDetails, job, actions, this.onClick, secondary, composer, changed);
                    return unit;
                }
            default:
                {
                    ClickAction rowClick = (ClickAction) this.primary;
                    PaymentRecord record = (PaymentRecord) this.data;
                    String label = (String) this.text;
                    Context appContext = (Context) this.context;
                    ComposerHost composer = (ComposerHost) p1;
                    // Skips the whole row only when the low two bits of the flag argument are
                    // exactly 2 and the composer allows skipping. For example, flags 6 (6 & 3 = 2)
                    // can skip, while flags 3 never does.
                    if ((((Integer) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Every modifier in the payment row is derived from this empty base.
                        EmptyModifier base = EmptyModifier.INSTANCE;
                        Modifier padded = androidx.compose.foundation.layout.c.g(base, 16.0F, 8.0F);
                        VerticalAlignment centerVertically = Alignments.centerVertically;
                        HorizontalArrangement startArrangement = Theme.startArrangement;
                        // Outer row with start arrangement and vertical centering, holding the
                        // weighted column, the amount column and the chevron.
                        RowMeasurePolicy rowPolicy = RowPolicies.create(startArrangement, centerVertically, composer, 48);
                        int rowHash = composer.compoundKeyHash;
                        LocalMap rowLocals = composer.currentDensity();
                        Modifier rowModifier = SerializerHelper.applyModifier(composer, padded);
                        NodeConstructor constructor = NodeSetters.constructor;
                        // Each layout node follows the same steps. It calls startNode, then
                        // creates the node when inserting or reuses the existing one. It then sets
                        // the measure policy, composition locals, key hash and modifier in that
                        // order. A later endGroup(true) closes it.
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setPolicy = NodeSetters.setPolicy;
                        ComposeNodes.compose(composer, setPolicy, rowPolicy);
                        NodeSetter setDensity = NodeSetters.setDensity;
                        ComposeNodes.compose(composer, setDensity, rowLocals);
                        NodeSetter setHashIndex = NodeSetters.setHashIndex;
                        // The key hash is written only on insertion or when the remembered value
                        // differs from the current compound key hash, so unchanged recompositions
                        // skip the write.
                        if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), rowHash)) {
                            Mode.applyKeyHash(rowHash, composer, rowHash, setHashIndex);
                        }
                        NodeSetter setModifier = NodeSetters.setModifier;
                        ComposeNodes.compose(composer, setModifier, rowModifier);
                        // Weight 1 with fill true gives this column the width left over by the
                        // amount column and chevron, pushing those to the row's end.
                        LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
                        VerticalArrangement topArrangement = Theme.topArrangement;
                        // Column for the title line and the description beneath it; closed by the
                        // endGroup(true) after the description branches.
                        ColumnMeasurePolicy columnPolicy = ColumnPolicies.create(topArrangement, Alignments.start, composer, 0);
                        int columnHash = composer.compoundKeyHash;
                        LocalMap columnLocals = composer.currentDensity();
                        Modifier columnModifier = SerializerHelper.applyModifier(composer, weight);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeNodes.compose(composer, setPolicy, columnPolicy);
                        ComposeNodes.compose(composer, setDensity, columnLocals);
                        if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), columnHash)) {
                            Mode.applyKeyHash(columnHash, composer, columnHash, setHashIndex);
                        }
                        ComposeNodes.compose(composer, setModifier, columnModifier);
                        // Title line: the label followed by the optional captions, laid out as a
                        // vertically centered row.
                        RowMeasurePolicy titleRowPolicy = RowPolicies.create(startArrangement, centerVertically, composer, 48);
                        int titleRowHash = composer.compoundKeyHash;
                        LocalMap titleRowLocals = composer.currentDensity();
                        Modifier titleRowModifier = SerializerHelper.applyModifier(composer, base);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeNodes.compose(composer, setPolicy, titleRowPolicy);
                        ComposeNodes.compose(composer, setDensity, titleRowLocals);
                        if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), titleRowHash)) {
                            Mode.applyKeyHash(titleRowHash, composer, titleRowHash, setHashIndex);
                        }
                        ComposeNodes.compose(composer, setModifier, titleRowModifier);
                        TextComponents.Text(label, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, Theme.typography(composer).titleText, composer, 0, 0, 65534);
                        // Every optional caption opens a replace group with its own key when shown
                        // and the placeholder key -371539420 when hidden. That way the following
                        // endGroup(false) balances either branch.
                        if (this.showDetails) {
                            composer.startReplaceGroup(-315828545);
                            ComposeParcelUtils.ColumnContent(composer, androidx.compose.foundation.layout.d.o(base, 8.0F));
                            // Date caption: the record date, formatted with the composer's locale,
                            // is the single argument of format resource 2131821238.
                            String dateText = UploadSupport.formattedStringResource(2131821238, new Object[]{ComposeNodes.formatDate(record.date, ComposeLocales.locale(composer))}, composer);
                            TextStyle captionStyle = Theme.typography(composer).captionText;
                            TextComponents.Text(dateText, null, Theme.colors(composer).secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0,
                                    65530);
                        } else {
                            composer.startReplaceGroup(-371539420);
                        }
                        composer.endGroup(false);
                        RecordType type = record.type;
                        String description = record.description;
                        MoneyAmount amount = record.amount;
                        boolean refundMode = record.refundMode;
                        // The promo caption appears only for PROMO records, independent of the
                        // percent and refund captions.
                        if (type == RecordType.PROMO) {
                            composer.startReplaceGroup(-315258641);
                            ComposeParcelUtils.ColumnContent(composer, androidx.compose.foundation.layout.d.o(base, 8.0F));
                            String promoText = UploadSupport.stringResources(2131821216, composer);
                            TextStyle captionStyle = Theme.typography(composer).captionText;
                            TextComponents.Text(promoText, null, Theme.colors(composer).secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0,
                                    65530);
                        } else {
                            composer.startReplaceGroup(-371539420);
                        }
                        composer.endGroup(false);
                        Integer percent = record.percent;
                        // A percent caption needs a non-null value below 100; for example, 75 is
                        // formatted into resource 2131821220. A value of 100 or null falls through
                        // to the promoMode caption instead, so at most one of these two shows.
                        // This branch closes its own group.
                        if (percent != null && percent.intValue() < 100) {
                            composer.startReplaceGroup(-314453633);
                            ComposeParcelUtils.ColumnContent(composer, androidx.compose.foundation.layout.d.o(base, 8.0F));
                            String percentText = String.format(Locales.current(), UploadSupport.stringResources(2131821220, composer), Arrays.copyOf(new Object[]{percent}, 1));
                            TextStyle captionStyle = Theme.typography(composer).captionText;
                            TextComponents.Text(percentText, null, Theme.colors(composer).secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0,
                                    65530);
                            composer.endGroup(false);
                        } else {
                            if (record.promoMode) {
                                composer.startReplaceGroup(-313674355);
                                ComposeParcelUtils.ColumnContent(composer, androidx.compose.foundation.layout.d.o(base, 8.0F));
                                String promoModeText = UploadSupport.stringResources(2131821213, composer);
                                TextStyle captionStyle = Theme.typography(composer).captionText;
                                TextComponents.Text(promoModeText, null, Theme.colors(composer).secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0,
                                        65530);
                            } else {
                                composer.startReplaceGroup(-371539420);
                            }
                            composer.endGroup(false);
                        }
                        // The refund caption uses the refundMode copy read from the record above,
                        // the same flag that later decides the amount sign and color.
                        if (refundMode) {
                            composer.startReplaceGroup(-313261652);
                            ComposeParcelUtils.ColumnContent(composer, androidx.compose.foundation.layout.d.o(base, 8.0F));
                            String refundText = UploadSupport.stringResources(2131821218, composer);
                            TextStyle captionStyle = Theme.typography(composer).captionText;
                            TextComponents.Text(refundText, null, Theme.colors(composer).secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0,
                                    65530);
                        } else {
                            composer.startReplaceGroup(-371539420);
                        }
                        composer.endGroup(false);
                        // Closes the title line row.
                        composer.endGroup(true);
                        // Description line priority: a non-null description wins, then RECONCILE
                        // records get resource 2131821209, and any other record gets resource
                        // 2131821226.
                        if (description != null) {
                            composer.startReplaceGroup(-124584792);
                            // The text shown is StringUtil.take(10, description) with an ellipsis
                            // appended, styled as body text with TextDecorations.underline in the
                            // accent color.
                            String shortDescription = StringUtil.take(10, description).concat("\u2026");
                            TextStyle linkStyle = TextStyle.copy(Theme.typography(composer).bodyText, 0L, 0L, null, TextDecorations.underline, 0L, 0L, null, 16777183);
                            long accent = Theme.colors(composer).accent;
                            ItemTransform clickHandler = this.onClick;
                            // Bitwise | keeps both changed() calls running so each input's slot is
                            // checked. The DispatchTask is rebuilt when the handler or the record
                            // changes, or when the slot still holds the EMPTY sentinel. Otherwise
                            // the remembered task is reused across recompositions.
                            boolean changed = composer.changed(clickHandler) | composer.changed(record);
                            Object remembered = composer.rememberedValue();
                            if (changed || remembered == ComposerSentinel.EMPTY) {
                                remembered = new DispatchTask(clickHandler, 25, record);
                                composer.updateRememberedValue(remembered);
                            }
                            TextComponents.Text(shortDescription, androidx.compose.foundation.a.d(base, false, null, (ClickAction) remembered, 7), accent, 0L, null, 0L,
                                    null, null, 0L, 0, false, 0, 0, linkStyle, composer, 0, 0, 65528);
                            composer.endGroup(false);
                        } else if (record.type == RecordType.RECONCILE) {
                            composer.startReplaceGroup(-124095395);
                            String reconcileText = UploadSupport.stringResources(2131821209, composer);
                            TextStyle bodyStyle = Theme.typography(composer).bodyText;
                            TextComponents.Text(reconcileText, null, Theme.colors(composer).secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0,
                                    65530);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(-123585507);
                            String fallbackText = UploadSupport.stringResources(2131821226, composer);
                            TextStyle bodyStyle = Theme.typography(composer).bodyText;
                            TextComponents.Text(fallbackText, null, Theme.colors(composer).secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0,
                                    65530);
                            composer.endGroup(false);
                        }
                        // Closes the weighted column.
                        composer.endGroup(true);
                        // End-aligned column holding the signed amount and, under it, the
                        // shortened title.
                        ColumnMeasurePolicy amountPolicy = ColumnPolicies.create(topArrangement, Alignments.end, composer, 48);
                        int amountHash = composer.compoundKeyHash;
                        LocalMap amountLocals = composer.currentDensity();
                        Modifier amountModifier = SerializerHelper.applyModifier(composer, base);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeNodes.compose(composer, setPolicy, amountPolicy);
                        ComposeNodes.compose(composer, setDensity, amountLocals);
                        if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), amountHash)) {
                            Mode.applyKeyHash(amountHash, composer, amountHash, setHashIndex);
                        }
                        ComposeNodes.compose(composer, setModifier, amountModifier);
                        long amountColor;
                        // Non-negative amounts that are not refunds get the fixed color
                        // Colors.of(4281236786L); negative amounts and refunds get the theme debit
                        // color. Each branch still opens and closes its own group.
                        if (amount.value >= 0 && !refundMode) {
                            composer.startReplaceGroup(-540399618);
                            composer.endGroup(false);
                            amountColor = Colors.of(4281236786L);
                        } else {
                            composer.startReplaceGroup(-540336564);
                            amountColor = Theme.colors(composer).debitText;
                            composer.endGroup(false);
                        }
                        // Sign prefix: refunds get "-" whatever the value's sign, other
                        // non-negative values get "+", and negatives get none. For example, value
                        // 500 gives "+" and the formatted amount, while the same value on a refund
                        // gives "-".
                        TextComponents.Text((refundMode ? "-" : amount.value >= 0 ? "+" : "").concat(ComposeNodes.formatMoney(appContext, amount)), null, amountColor, 0L, null, 0L,
                                null, null, 0L, 0, false, 0, 0, Theme.typography(composer).titleText, composer, 0, 0, 65530);
                        // The title under the amount comes from StringUtil.take(10, record.title).
                        String shortTitle = StringUtil.take(10, record.title);
                        TextStyle bodyStyle = Theme.typography(composer).bodyText;
                        TextComponents.Text(shortTitle, null, Theme.colors(composer).secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530);
                        // Closes the amount column.
                        composer.endGroup(true);
                        // A chevron in the link color is shown only when a row ClickAction was
                        // supplied; without one, a placeholder group keeps the structure balanced.
                        if (rowClick != null) {
                            composer.startReplaceGroup(-378129208);
                            ComposeParcelUtils.ColumnContent(composer, androidx.compose.foundation.layout.d.o(base, 8.0F));
                            TextStyle headlineStyle = Theme.typography(composer).headlineText;
                            TextComponents.Text("\u203a", null, Theme.colors(composer).link, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, headlineStyle, composer, 6,
                                    0, 65530);
                        } else {
                            composer.startReplaceGroup(-439238454);
                        }
                        composer.endGroup(false);
                        // Closes the outer row opened first.
                        composer.endGroup(true);
                    }
                    return unit;
                }
        }
    }

    /**
     * Payment-row variant: fixes mode 1 and places the click action, record, handler, label,
     * details flag and Context in the shared fields.
     */
    public PaymentDetailContent(ClickAction clickAction, PaymentRecord paymentRecord, ItemTransform itemTransform, String string, boolean z, Context context) {
        this.mode = 1;
        primary = clickAction;
        data = paymentRecord;
        onClick = itemTransform;
        this.text = string;
        showDetails = z;
        this.context = context;
    }
}
