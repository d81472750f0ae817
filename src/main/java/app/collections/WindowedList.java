/*
 * Presents a contiguous slice of an IndexedList as a list without copying: size reports the slice
 * length, and each read is shifted by the start offset into the source.
 */
package app.collections;

import bounds.IndexChecks;

import collections.BaseList;

import immutable.IndexedList;

import java.util.List;

public final class WindowedList extends BaseList {
   public final IndexedList source;
   public final int offset;
   public final int length;

   public WindowedList(IndexedList source, int fromIndex, int toIndex) {
      this.source = source;
      this.offset = fromIndex;
      // A bad range throws here, after offset is set but before length is set, so no window is
      // built.
      IndexChecks.checkRange(fromIndex, toIndex, source.size());
      this.length = toIndex - fromIndex;
   }

   @Override
   public final int size() {
      return this.length;
   }

   @Override
   public final Object get(int index) {
      IndexChecks.checkIndex(index, this.length);
      return this.source.get(this.offset + index);
   }

   @Override
   public final List subList(int fromIndex, int toIndex) {
      IndexChecks.checkRange(fromIndex, toIndex, this.length);
      // Nested windows share the original source. A window at offset 3 given subList(1, 4) becomes
      // offset 4, length 3, and reads source indices 4 to 6.
      return new WindowedList(this.source, this.offset + fromIndex, this.offset + toIndex);
   }
}
