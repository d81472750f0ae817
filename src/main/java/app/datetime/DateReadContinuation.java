/*
 * Holds the saved state of a suspended DateTakenReader.getDateTaken call. When resumed, it stores
 * the outcome and calls back into the reader with itself as the continuation.
 */
package app.datetime;

import app.rename2.MediaItem2;

import coroutines.BaseContinuation;

import android.content.ContentResolver;

public final class DateReadContinuation extends BaseContinuation {
   public DateTakenReader helper;
   public MediaItem2 source;
   public ContentResolver resolver;
   public Object result;
   public int label;
   public final DateTakenReader reader;

   public DateReadContinuation(DateTakenReader reader, BaseContinuation completion) {
      super(completion);
      this.reader = reader;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      // The high bit marks a resumed call before re-entering the reader.
      this.label |= Integer.MIN_VALUE;
      // The item and resolver arguments are null; this object, passed last, is what carries the
      // call's saved fields.
      return this.reader.getDateTaken((MediaItem2)null, (ContentResolver)null, this);
   }
}
