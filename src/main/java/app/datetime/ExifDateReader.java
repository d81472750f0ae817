/*
 * Reads a media item's capture time from its EXIF tags as a suspendable block run in a task scope.
 * invoke builds a fresh copy through create, binds the scope to it, then runs invokeSuspend once
 * with Unit. The body finishes without suspending and returns an Instant or null. Every failure,
 * from opening the stream to parsing the date, ends as null.
 */
package app.datetime;

import app.functional.BinaryFunction;

import app.rename2.MediaItem2;

import closing.CloseUtils;

import coroutines.SuspendBlock;

import exif.ExifReader;

import holders.ValuePair;

import intrinsics.SuspendMarker;

import results.ResultUtils;

import scope.TaskScope;

import suspending.Resumable;

import android.content.ContentResolver;

import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import kotlin.Result;
import kotlin.Unit;

public final class ExifDateReader extends SuspendBlock implements BinaryFunction {
   public Object scope;
   public final ContentResolver resolver;
   public final MediaItem2 source;
   public final ValuePair formats;

   public ExifDateReader(ContentResolver resolver, MediaItem2 source, ValuePair formats, Resumable completion) {
      super(2, completion);
      this.resolver = resolver;
      this.source = source;
      this.formats = formats;
   }

   @Override
   public final Resumable create(Object scope, Resumable completion) {
      // Copies the three inputs so each run gets its own instance; the original's scope field is
      // left untouched.
      ContentResolver resolver = this.resolver;
      MediaItem2 source = this.source;
      ValuePair formats = this.formats;
      ExifDateReader reader = new ExifDateReader(resolver, source, formats, completion);
      reader.scope = scope;
      return (Resumable)reader;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ExifDateReader)this.create((TaskScope)scope, (Resumable)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      SuspendMarker marker = SuspendMarker.COROUTINE_SUSPENDED;
      ResultUtils.throwIfFailure(outcome);
      TaskScope scope = (TaskScope)this.scope;
      ContentResolver resolver = this.resolver;
      MediaItem2 source = this.source;
      ValuePair formats = this.formats;

      // Reads the capture date from the EXIF tags; any failure yields null.
      Object result;
      try {
         // openInputStream may return null, and that case is treated as having no date.
         InputStream stream = resolver.openInputStream(source.uri);
         if(stream == null) {
            result = null;
         } else {
            Object instant;
            try {
               ExifReader exif = new ExifReader(stream);
               // Tags are tried from most to least specific: the original capture time, then the
               // digitization time, then the general DateTime tag.
               String value = exif.getTag("DateTimeOriginal");
               if(value == null) {
                  value = exif.getTag("DateTimeDigitized");
                  if(value == null) {
                     value = exif.getTag("DateTime");
                  }
               }

               if(value != null) {
                  // The second element of formats parses the tag text, and the result is taken as
                  // local wall time in the device's default zone.
                  instant = LocalDateTime.parse(value, (DateTimeFormatter)formats.second).atZone(ZoneId.systemDefault()).toInstant();
               } else {
                  instant = null;
               }
            } catch (Throwable error) {
               // The stream is closed on both the error path and the success path. The rethrown
               // error is then caught by the outer handler.
               CloseUtils.closeWithCause(stream, error);
               throw error;
            }

            CloseUtils.closeWithCause(stream, null);
            result = instant;
         }
      } catch (Throwable error) {
         result = ResultUtils.failureOf(error);
      }

      // Failures were wrapped as Result.Failure above, so this turns them into null.
      return !(result instanceof Result.Failure) ? result : null;
   }
}
