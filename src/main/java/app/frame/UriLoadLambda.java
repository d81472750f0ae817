/*
 * Suspendable task that saves an image from a Uri under a given display name and MIME type. It
 * uses ImageSaver's modern path on API 29 and later and the legacy path below that. Any throwable
 * becomes a Failure, so callers get a result object instead of an exception.
 */
package app.frame;

import android.net.Uri;
import android.os.Build;

public final class UriLoadLambda extends G4.j_2 implements N4.e_2 {

    public final String displayName;

    public final String mimeType;

    public final ImageSaver saver;

    public final Uri uri;

    public UriLoadLambda(ImageSaver imageSaver, Uri uri, String displayName, String mimeType, E4.d_2 continuation) {
        super(2, continuation);
        this.saver = imageSaver;
        this.uri = uri;
        this.displayName = displayName;
        this.mimeType = mimeType;
    }

    @Override
    public final E4.d_2 create(Object obj, E4.d_2 continuation) {
        return new UriLoadLambda(this.saver, this.uri, this.displayName, this.mimeType, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UriLoadLambda) create((Y4.v_2) obj, (E4.d_2) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        F4.a_2 coroutineSingletons = F4.a_2.COROUTINE_SUSPENDED;
        a.a_2.M(obj);
        try {
            // API 29 is Android 10, so a device reporting 28, for example, takes saveLegacy.
            int sdkInt = Build.VERSION.SDK_INT;
            ImageSaver imageSaver = this.saver;
            return sdkInt >= 29 ? ImageSaver.saveModern(imageSaver, this.uri, this.displayName, this.mimeType) : ImageSaver.saveLegacy(imageSaver, this.uri, this.displayName, this.mimeType);
        } catch (Throwable th) {
            String message = th.getMessage();
            // A throwable without a message is reported by its simple class name, so the Failure
            // text is never null.
            if (message == null) {
                message = th.getClass().getSimpleName();
            }
            return new Failure(message);
        }
    }
}
