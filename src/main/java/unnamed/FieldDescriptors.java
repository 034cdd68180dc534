/*
 * Builds a fixed set of shared field descriptors once, when the class initializes, and offers a
 * helper that maps a value through a resolver. Each descriptor joins a source constant with a
 * format constant. Most are Holder objects that all receive the same 0x1B value, while tags, owner
 * and rating are FieldPair objects built from source and format alone. Sources and formats are
 * drawn from the basic or the media enums independently of each other, so pathField, for example,
 * pairs a MediaFieldSource with a BasicFieldFormat.
 */
package unnamed;

/**
 * Abstract and with only static members, so it serves as a namespace and no instance is created
 * here.
 */
public abstract class FieldDescriptors {

    /**
     * Like every field here, it is assigned exactly once in the static block and is final after
     * that.
     */
    public static final Holder titleField;

    public static final Holder bodyField;

    public static final Holder dateField;

    public static final Holder sizeField;

    public static final Holder durationField;

    public static final Holder nameField;

    public static final Holder uriField;

    public static final Holder pathField;

    public static final Holder widthField;

    public static final Holder heightField;

    public static final Holder codecField;

    public static final Holder bitrateField;

    public static final Holder fpsField;

    public static final Holder statusField;

    public static final Holder urlField;

    public static final Holder mimeField;

    public static final Holder lengthField;

    /**
     * The three FieldPair fields take no numeric argument, unlike the Holder fields.
     */
    public static final FieldPair tagsField;

    public static final FieldPair ownerField;

    public static final FieldPair ratingField;

    public static final Holder idField;

    public static final Holder typeField;

    /**
     * Yields the resolver's result when there is one; otherwise it returns Boolean.FALSE. A null
     * value returns FALSE without calling resolve, and a non-null value that the resolver maps to
     * null also returns FALSE, so callers cannot tell these two cases apart. The return type is
     * Object because the result is either the resolved value or a Boolean.
     */
    public static final Object resolveOrFalse(Object value, FieldResolver resolver, ResolveContext context) {
        if (value != null) {
            Object result = resolver.resolve(context, value);
            if (result != null) {
                return result;
            }
        }
        return Boolean.FALSE;
    }

    static {
        BasicFieldSource titleSource = BasicFieldSource.TITLE;
        BasicFieldFormat titleFormat = BasicFieldFormat.TITLE;
        Holder defaults = FieldDefaults.DEFAULT;
        // Every Holder below receives this same 0x1B value; only the source and the format differ
        // between them.
        titleField = new Holder(titleSource, 0x1B, titleFormat);
        BasicFieldSource bodySource = BasicFieldSource.BODY;
        BasicFieldFormat bodyFormat = BasicFieldFormat.BODY;
        bodyField = new Holder(bodySource, 0x1B, bodyFormat);
        BasicFieldSource dateSource = BasicFieldSource.DATE;
        BasicFieldFormat dateFormat = BasicFieldFormat.DATE;
        dateField = new Holder(dateSource, 0x1B, dateFormat);
        MediaFieldSource sizeSource = MediaFieldSource.SIZE;
        MediaFieldFormat sizeFormat = MediaFieldFormat.SIZE;
        sizeField = new Holder(sizeSource, 0x1B, sizeFormat);
        MediaFieldSource durationSource = MediaFieldSource.DURATION;
        MediaFieldFormat durationFormat = MediaFieldFormat.DURATION;
        durationField = new Holder(durationSource, 0x1B, durationFormat);
        BasicFieldSource nameSource = BasicFieldSource.NAME;
        BasicFieldFormat nameFormat = BasicFieldFormat.NAME;
        nameField = new Holder(nameSource, 0x1B, nameFormat);
        BasicFieldSource uriSource = BasicFieldSource.URI;
        BasicFieldFormat uriFormat = BasicFieldFormat.URI;
        uriField = new Holder(uriSource, 0x1B, uriFormat);
        MediaFieldSource pathSource = MediaFieldSource.PATH;
        BasicFieldFormat pathFormat = BasicFieldFormat.PATH;
        pathField = new Holder(pathSource, 0x1B, pathFormat);
        MediaFieldSource widthSource = MediaFieldSource.WIDTH;
        BasicFieldFormat widthFormat = BasicFieldFormat.WIDTH;
        widthField = new Holder(widthSource, 0x1B, widthFormat);
        MediaFieldSource heightSource = MediaFieldSource.HEIGHT;
        MediaFieldFormat heightFormat = MediaFieldFormat.HEIGHT;
        heightField = new Holder(heightSource, 0x1B, heightFormat);
        MediaFieldSource codecSource = MediaFieldSource.CODEC;
        BasicFieldFormat codecFormat = BasicFieldFormat.CODEC;
        codecField = new Holder(codecSource, 0x1B, codecFormat);
        MediaFieldSource bitrateSource = MediaFieldSource.BITRATE;
        MediaFieldFormat bitrateFormat = MediaFieldFormat.BITRATE;
        bitrateField = new Holder(bitrateSource, 0x1B, bitrateFormat);
        MediaFieldSource fpsSource = MediaFieldSource.FPS;
        MediaFieldFormat fpsFormat = MediaFieldFormat.FPS;
        fpsField = new Holder(fpsSource, 0x1B, fpsFormat);
        BasicFieldSource statusSource = BasicFieldSource.STATUS;
        BasicFieldFormat statusFormat = BasicFieldFormat.STATUS;
        statusField = new Holder(statusSource, 0x1B, statusFormat);
        BasicFieldSource urlSource = BasicFieldSource.URL;
        BasicFieldFormat urlFormat = BasicFieldFormat.URL;
        urlField = new Holder(urlSource, 0x1B, urlFormat);
        MediaFieldSource mimeSource = MediaFieldSource.MIME;
        MediaFieldFormat mimeFormat = MediaFieldFormat.MIME;
        mimeField = new Holder(mimeSource, 0x1B, mimeFormat);
        MediaFieldSource lengthSource = MediaFieldSource.LENGTH;
        BasicFieldFormat lengthFormat = BasicFieldFormat.LENGTH;
        lengthField = new Holder(lengthSource, 0x1B, lengthFormat);
        BasicFieldSource tagsSource = BasicFieldSource.TAGS;
        BasicFieldFormat tagsFormat = BasicFieldFormat.TAGS;
        tagsField = new FieldPair(tagsSource, tagsFormat);
        MediaFieldSource ownerSource = MediaFieldSource.OWNER;
        MediaFieldFormat ownerFormat = MediaFieldFormat.OWNER;
        ownerField = new FieldPair(ownerSource, ownerFormat);
        MediaFieldSource ratingSource = MediaFieldSource.RATING;
        BasicFieldFormat ratingFormat = BasicFieldFormat.RATING;
        ratingField = new FieldPair(ratingSource, ratingFormat);
        BasicFieldSource idSource = BasicFieldSource.ID;
        BasicFieldFormat idFormat = BasicFieldFormat.ID;
        // idField and typeField are assigned after the three pairs, in the same order as their
        // declarations.
        idField = new Holder(idSource, 0x1B, idFormat);
        MediaFieldSource typeSource = MediaFieldSource.TYPE;
        BasicFieldFormat typeFormat = BasicFieldFormat.TYPE;
        typeField = new Holder(typeSource, 0x1B, typeFormat);
    }
}
