/*
 * Suspendable task that turns one image Uri into a framed bitmap. It loads the bitmap through
 * FrameRenderer, draws the frame from the given FrameConfig and frees the source. It reports
 * ImageSuccess or ImageFailure rather than throwing. create builds a fresh copy carrying the same
 * renderer, Uri and config, and invoke runs that copy straight through invokeSuspend.
 */
package app.frame;

import android.graphics.Bitmap;
import android.net.Uri;

import config.FrameConfig;

public final class FrameRenderLambda extends G4.j_2 implements N4.e_2 {

    public final FrameConfig config;

    public final FrameRenderer renderer;

    public final Uri uri;

    public FrameRenderLambda(FrameRenderer frameRenderer, Uri uri, FrameConfig frameConfig, E4.d_2 continuation) {
        super(2, continuation);
        this.renderer = frameRenderer;
        this.uri = uri;
        this.config = frameConfig;
    }

    @Override
    public final E4.d_2 create(Object obj, E4.d_2 continuation) {
        return new FrameRenderLambda(this.renderer, this.uri, this.config, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FrameRenderLambda) create((Y4.v_2) obj, (E4.d_2) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        F4.a_2 coroutineSingletons = F4.a_2.COROUTINE_SUSPENDED;
        a.a_2.M(obj);
        try {
            LoadResult loadResult = FrameRenderer.loadBitmap(this.renderer, this.uri);
            if (loadResult instanceof LoadSuccess) {
                Bitmap bitmap = ((LoadSuccess) loadResult).bitmap;
                FrameRenderer frameRenderer = this.renderer;
                FrameConfig frameConfig = this.config;
                Bitmap framedBitmap = FrameRenderer.renderFrame(frameRenderer, bitmap, frameConfig);
                // The source is recycled only after renderFrame has returned, and it must not be
                // touched afterwards.
                bitmap.recycle();
                return new ImageSuccess(framedBitmap);
            }
            if (!(loadResult instanceof LoadFailure)) {
                // This throw is inside the try, so the Throwable handler below turns it into an
                // ImageFailure.
                throw new B3.a_2(false);
            }
            return new ImageFailure(((LoadFailure) loadResult).message);
        } catch (OutOfMemoryError unused) {
            return new ImageFailure("حافظه برای ساخت فریم کافی نیست");
        } catch (Throwable th) {
            String message = th.getMessage();
            // Falls back to the simple class name when the throwable carries no message, so the
            // failure text is never null.
            if (message == null) {
                message = th.getClass().getSimpleName();
            }
            return new ImageFailure(message);
        }
    }
}
