/*
 * Renders one of two composable bodies, chosen by the type code given at construction, with data
 * holding that body's input. Type 0 shows a single text whose string resource is picked from a
 * StatusKind ordinal. Any other type draws a row made of an icon and tint chosen from the item's
 * type ordinal, then a weighted column with title, message and date text. Both bodies skip
 * emitting when the change flags and the composer allow it. Both return Unit, or null when an
 * ordinal has no branch.
 */
package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;

public final class ComposableContentLambda implements SuspendFunction2 {
   public final int type;
   public final Object data;

   public ComposableContentLambda(int type, Object data) {
      this.type = type;
      this.data = data;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int type = this.type;
      Unit unit = Unit.INSTANCE;
      Object data = this.data;
      switch (type) {
         case 0: {
            ComposerHost composer = (ComposerHost)composerArg;
            // When the low two bits of the change flags equal 2 and the composer is skipping, the
            // previous output is kept by jumping to the group's end instead of emitting text.
            if ((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               int ordinal = ((StatusKind)data).ordinal();
               int labelRes;
               // Each StatusKind ordinal from 0 to 3 maps to its own string resource id; any other
               // ordinal reports an unmatched branch and returns null without drawing.
               switch (ordinal) {
                  case 0:
                     labelRes = 2131820774;
                     break;
                  case 1:
                     labelRes = 2131820776;
                     break;
                  case 2:
                     labelRes = 2131820777;
                     break;
                  case 3:
                     labelRes = 2131820775;
                     break;
                  default:
                     ErrorHelper.noBranchMatched();
                     return null;
               }

               TextComposables.text(StringResources.get(labelRes, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            }

            return unit;
         }
         default:
            ComposerHost composer = (ComposerHost)composerArg;
            // Content is emitted unless the low two bits of the change flags are 2 while the
            // composer is skipping; this is the same test as type 0 with the branches swapped.
            if ((((Number)changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
               ModifierRoot base = ModifierRoot.EMPTY;
               // The row's modifier starts from the empty root with a 16 value applied; the same
               // empty root is reused below for the icon and the 8 value modifier.
               ChainedTransform padded = androidx.compose.foundation.layout.c.f(base, 16.0F);
               VerticalAlign alignment = MediaUtils.HORIZONTAL_START;
               NotificationItem item = (NotificationItem)data;
               // The row lays out children from the start with the given vertical alignment; the
               // policy, locals, key hash and materialized modifier are all read before the node
               // starts.
               RowPolicy rowPolicy = RowPolicies.measurePolicy(Arrangements.START, alignment, composer, 48);
               int keyHash = composer.compoundKeyHash;
               LocalsMap locals = composer.currentLocals();
               ChainedTransform modifier = SerializerHelper.materializeModifier(composer, padded);
               UiNodeHost companion = UiNodeHost.COMPANION;
               NodeFactory factory = UiNodeSetters.CONSTRUCTOR;
               // Starts a reusable node group: while inserting, a new node is created from the
               // factory, otherwise the existing node is reused, and the setters below update it
               // in place.
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.useNode();
               }

               Updaters.set(composer, UiNodeSetters.SET_MEASURE_POLICY, rowPolicy);
               Updaters.set(composer, UiNodeSetters.SET_LOCALS, locals);
               NodeUpdater setKeyHash = UiNodeSetters.SET_KEY_HASH;
               // The key hash is written only on insertion or when it differs from the remembered
               // value, which avoids a redundant update on recomposition.
               if (composer.inserting || !Objects2.areEqual(composer.rememberedValue(), keyHash)) {
                  Mode.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
               }

               Updaters.set(composer, UiNodeSetters.SET_MODIFIER, modifier);
               // Ordinals 0 and 4 share one icon, 1 and 5 share another, 2 has its own, and 3 uses
               // a lazily built vector icon.
               int iconKind = item.type.ordinal();
               VectorIcon icon;
               switch (iconKind) {
                  case 0:
                     icon = StatusIcons.neutralIcon();
                     break;
                  case 1:
                     icon = GraphicsUtils.positiveIcon();
                     break;
                  case 2:
                     icon = AlertIcons.negativeIcon();
                     break;
                  case 3:
                     // The icon is built from path commands on first use and stored in IconCache,
                     // so later compositions reuse the same instance.
                     icon = IconCache.attachMoney;
                     if (icon == null) {
                        float size = 24;
                        VectorBuilder builder = new VectorBuilder("Outlined.AttachMoney", size, size, size, size, 0L, 0, false, 96);
                        int fillType = VectorDefaults.FILL_TYPE;
                        SolidBrush brush = new SolidBrush(ColorConstants.DEFAULT_COLOR);
                        PathBuilder path = new PathBuilder(1);
                        path.moveTo(11.8F, 10.9F);
                        path.curveToRelative(-2.27F, -0.59F, -3.0F, -1.2F, -3.0F, -2.15F);
                        path.curveToRelative(0.0F, -1.09F, 1.01F, -1.85F, 2.7F, -1.85F);
                        path.curveToRelative(1.78F, 0.0F, 2.44F, 0.85F, 2.5F, 2.1F);
                        path.horizontalLineToRelative(2.21F);
                        path.curveToRelative(-0.07F, -1.72F, -1.12F, -3.3F, -3.21F, -3.81F);
                        path.verticalLineTo(3.0F);
                        path.horizontalLineToRelative(-3.0F);
                        path.verticalLineToRelative(2.16F);
                        path.curveToRelative(-1.94F, 0.42F, -3.5F, 1.68F, -3.5F, 3.61F);
                        path.curveToRelative(0.0F, 2.31F, 1.91F, 3.46F, 4.7F, 4.13F);
                        path.curveToRelative(2.5F, 0.6F, 3.0F, 1.48F, 3.0F, 2.41F);
                        path.curveToRelative(0.0F, 0.69F, -0.49F, 1.79F, -2.7F, 1.79F);
                        path.curveToRelative(-2.06F, 0.0F, -2.87F, -0.92F, -2.98F, -2.1F);
                        path.horizontalLineToRelative(-2.2F);
                        path.curveToRelative(0.12F, 2.19F, 1.76F, 3.42F, 3.68F, 3.83F);
                        path.verticalLineTo(21.0F);
                        path.horizontalLineToRelative(3.0F);
                        path.verticalLineToRelative(-2.15F);
                        path.curveToRelative(1.95F, -0.37F, 3.5F, -1.5F, 3.5F, -3.55F);
                        path.curveToRelative(0.0F, -2.84F, -2.43F, -3.81F, -4.7F, -4.4F);
                        path.close();
                        VectorBuilder.addPath(builder, path.nodes, brush);
                        icon = builder.build();
                        IconCache.attachMoney = icon;
                     }
                     break;
                  case 4:
                     icon = StatusIcons.neutralIcon();
                     break;
                  case 5:
                     icon = GraphicsUtils.positiveIcon();
                     break;
                  default:
                     ErrorHelper.noBranchMatched();
                     return null;
               }

               // Tints follow the same ordinals: 0 and 4 share one color, 1, 3 and 5 share
               // another, and 2 has its own; any other ordinal returns null.
               int colorKind = item.type.ordinal();
               long color;
               switch (colorKind) {
                  case 0:
                     color = GraphicsUtils.color(4279592384L);
                     break;
                  case 1:
                     color = GraphicsUtils.color(4281236786L);
                     break;
                  case 2:
                     color = GraphicsUtils.color(4291176488L);
                     break;
                  case 3:
                     color = GraphicsUtils.color(4281236786L);
                     break;
                  case 4:
                     color = GraphicsUtils.color(4279592384L);
                     break;
                  case 5:
                     color = GraphicsUtils.color(4281236786L);
                     break;
                  default:
                     ErrorHelper.noBranchMatched();
                     return null;
               }

               // The icon gets a 24 value modifier on the base; ComposeParcelUtils.ColumnContent
               // then receives an 8 value modifier built on the same base.
               IconComposables.icon(icon, null, androidx.compose.foundation.layout.d.k(base, 24.0F), color, composer, 432, 0);
               ComposeParcelUtils.ColumnContent(composer, androidx.compose.foundation.layout.d.o(base, 8.0F));
               // A weight of 1 with fill set to true lets the text column take the row width left
               // by the other children.
               LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
               // The column node goes through the same start, create-or-reuse, set and key-hash
               // steps as the row, reusing the row's factory and key-hash setter.
               ColumnPolicy columnPolicy = ColumnPolicies.measurePolicy(Arrangements.TOP, MediaUtils.VERTICAL_TOP, composer, 0);
               keyHash = composer.compoundKeyHash;
               locals = composer.currentLocals();
               modifier = SerializerHelper.materializeModifier(composer, weight);
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(factory);
               } else {
                  composer.useNode();
               }

               Updaters.set(composer, UiNodeSetters.SET_MEASURE_POLICY, columnPolicy);
               Updaters.set(composer, UiNodeSetters.SET_LOCALS, locals);
               if (composer.inserting || !Objects2.areEqual(composer.rememberedValue(), keyHash)) {
                  Mode.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
               }

               Updaters.set(composer, UiNodeSetters.SET_MODIFIER, modifier);
               String title = item.title;
               CompositionLocalKey typographyKey = TypographyLocals.LOCAL;
               // The title uses the theme's title style; the message and date use the body and
               // caption styles, with secondary and tertiary colors read from the composition
               // locals.
               TextComposables.text(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((AppTypography)composer.consume(typographyKey)).titleStyle, composer, 0, 0, 65534);
               String message = item.message;
               TextStyleSpec bodyStyle = ((AppTypography)composer.consume(typographyKey)).bodyStyle;
               CompositionLocalKey colorsKey = ColorLocals.LOCAL;
               TextComposables.text(message, null, ((AppColors)composer.consume(colorsKey)).secondaryColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65530);
               // The date line passes the item's date text through StringOps.takeChars with a
               // limit of 10.
               String date = StringOps.takeChars(10, item.dateText);
               TextStyleSpec captionStyle = ((AppTypography)composer.consume(typographyKey)).captionStyle;
               TextComposables.text(date, null, ((AppColors)composer.consume(colorsKey)).tertiaryColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 65530);
               // The two end calls close the column node and then the row node, matching the two
               // startReusableNode calls; dropping either would leave the node groups unbalanced.
               composer.end(true);
               composer.end(true);
            } else {
               composer.skipToGroupEnd();
            }

            return unit;
      }
   }
}
