/*
 * Reads a media item's date from its container metadata through MediaMetadataRetriever, as a
 * suspendable block that uses the same create-then-invoke pattern. It returns a parsed Instant, or
 * null when the key is absent or reading fails.
 */
package app.datetime;

import app.functional.BinaryFunction;

import app.rename2.MediaItem2;

import coroutines.SuspendBlock;

import intrinsics.SuspendMarker;

import results.ResultUtils;

import scope.TaskScope;

import services.InputServiceHolder;

import suspending.Resumable;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.time.Instant;

import kotlin.Unit;

public final class MediaDateReader extends SuspendBlock implements BinaryFunction {
   public Object scope;
   public final InputServiceHolder extractor;
   public final MediaItem2 source;

   public MediaDateReader(InputServiceHolder extractor, MediaItem2 source, Resumable completion) {
      super(2, completion);
      this.extractor = extractor;
      this.source = source;
   }

   @Override
   public final Resumable create(Object scope, Resumable completion) {
      MediaDateReader reader = new MediaDateReader(this.extractor, this.source, completion);
      reader.scope = scope;
      return (Resumable)reader;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((MediaDateReader)this.create((TaskScope)scope, (Resumable)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      InputServiceHolder extractor = this.extractor;
      SuspendMarker marker = SuspendMarker.COROUTINE_SUSPENDED;
      ResultUtils.throwIfFailure(outcome);
      TaskScope scope = (TaskScope)this.scope;
      // A new retriever is made for each run, and the finally block releases it however the try
      // ends.
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();

      Instant instant;
      try {
         retriever.setDataSource((Context)extractor.context, this.source.uri);
         // Metadata key 5 is read as text and converted by InputServiceHolder.parseDate with the
         // extractor.
         String value = retriever.extractMetadata(5);
         Instant parsed;
         if(value != null) {
            parsed = InputServiceHolder.parseDate(extractor, value);
         } else {
            parsed = null;
         }

         instant = parsed;
      } catch (Exception error) {
         instant = null;
         return instant;
      } finally {
         try {
            retriever.release();
         } catch (Throwable releaseError) {
            // A failing release is swallowed, so it cannot replace the date already computed.
            ResultUtils.failureOf(releaseError);
         }

      }

      return instant;
   }
}
