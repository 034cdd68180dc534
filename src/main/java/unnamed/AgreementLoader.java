/*
 * Runs one of two coroutine bodies, chosen by index, for the AgreementSource it was built with.
 * Index 0 reads a text asset and fills four placeholders with the product name and two fixed URLs.
 * It then rejects text that still holds "{{" and returns the text with its SHA-256 digest
 * converted by BitmaskUtil.toHex. Any other index launches an AgreementSourceLambda in the
 * source's view-model scope and returns Unit. invoke and create copy the index into a fresh
 * instance, so each call runs on its own continuation.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Locale;

public final class AgreementLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements SuspendFunction2 {
    /**
     * Selects the body in invokeSuspend; create and invoke pass it on unchanged, and every value
     * other than 0 takes the default branch.
     */
    public final int index;
    public final AgreementSource this$0;

    public AgreementLoader(AgreementSource agreementSource, Continuation continuation, int index) {
        super(2, continuation);
        this.index = index;
        this.this$0 = agreementSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Index 0 returns whatever invokeSuspend produced, the AgreementResult; other indices drop
        // that result and return Unit.
        switch (index) {
            case 0:
                return ((AgreementLoader) create(continuation, coroutineScope)).invokeSuspend(unit);
            default:
                ((AgreementLoader) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        int index = this.index;
        AgreementSource agreementSource = this.this$0;
        switch (index) {
            case 0:
                return new AgreementLoader(agreementSource, continuation, 0);
            default:
                return new AgreementLoader(agreementSource, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            int index = this.index;
            AgreementSource agreementSource = this.this$0;
            switch (index) {
                case 0: {
                    RuntimeHelpers.throwOnFailure(obj);
                    String format = "agreements/agreement-v1.txt";
                    Context context = agreementSource.context;
                    byte[] byteArray;
                    try {
                        InputStream open = context.getAssets().open(format);
                        try {
                            open.getClass();
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(
                                    Math.max(8192, open.available()));
                            byte[] bArr = new byte[8192];
                            for (int read = open.read(bArr); read >= 0; read = open.read(bArr)) {
                                byteArrayOutputStream.write(bArr, 0, read);
                            }
                            byteArray = byteArrayOutputStream.toByteArray();
                            byteArray.getClass();
                        } catch (Throwable th) {
                            KotlinUtils.closeFinally(open, th);
                            throw th;
                        }
                        open.close();
                    } catch (Exception e) {
                        throw new ErrorEvent("missing resource: ".concat(format), 0);
                    }
                    String str = new String(byteArray, TextEncodings.CHARSET);
                    // The string resource is looked up by name at run time; 0 means there is no
                    // such resource, so the fixed fallback name is used.
                    int identifier = context.getResources()
                            .getIdentifier("product_marketing_name", "string", context.getPackageName());
                    String marketingName;
                    if (identifier != 0) {
                        marketingName = context.getString(identifier);
                        marketingName.getClass();
                    } else {
                        marketingName = "SampleProduct";
                    }
                    // Locale.ROOT keeps the upper-casing independent of the device language.
                    Locale locale = Locale.ROOT;
                    locale.getClass();
                    String upperName = marketingName.toUpperCase(locale);
                    upperName.getClass();
                    String replace$default = StringChecks.replace$default(StringChecks.replace$default(
                            StringChecks.replace$default(StringChecks.replace$default(str,
                                    "{{PRODUCT_MARKETING_NAME_UPPERCASE}}", upperName),
                                    "{{PRODUCT_MARKETING_NAME}}", marketingName), "{{TERMS_OF_SERVICE_URL}}",
                            "https://accounts.example/legal/terms"), "{{PRIVACY_POLICY_URL}}",
                            "https://accounts.example/legal/privacy");
                    // After all four substitutions, any remaining "{{" fails the load, including
                    // one brought in by the product name.
                    if (TextUtils2.contains(replace$default, "{{", false)) {
                        throw new ErrorEvent("unresolved placeholder in ".concat(format), 0);
                    }
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                    // The digest covers the substituted text encoded in the same charset, so it
                    // matches exactly the text returned.
                    byte[] bytes = replace$default.getBytes(TextEncodings.CHARSET);
                    bytes.getClass();
                    byte[] digest = messageDigest.digest(bytes);
                    digest.getClass();
                    return new AgreementResult(replace$default, BitmaskUtil.toHex(digest, "", new StatusUpdate(0), 30));
                }
                default: {
                    RuntimeHelpers.throwOnFailure(obj);
                    // Returns Unit right after calling launch, without waiting on the launched
                    // lambda.
                    CoroutineLauncher.launch(ScopeProvider.viewModelScope(agreementSource), null, null,
                            new AgreementSourceLambda(agreementSource, null, 3), 3);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable th) {
            // Checked exceptions such as IOException or NoSuchAlgorithmException leave
            // invokeSuspend unwrapped through rethrow.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
