package app.locale;

import collections.Iterables;

import intl.AppLocale;
import intl.LocaleGroup;

import text.LocalizedTextPaint;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * Converts a LocaleGroup of AppLocale values into an Android LocaleList, which is either wrapped
 * in a LocaleSpan for styled text or applied directly to a paint. Both methods keep the group's
 * iteration order, which LocaleList treats as priority order.
 */
public final class LocaleSpans {
   public static final LocaleSpans instance = new LocaleSpans();

   public final Object toLocaleSpan(LocaleGroup locales) {
      // The initial capacity comes from Iterables.sizeOrDefault, with 10 as the fallback.
      Collection platformLocales = (Collection)(new ArrayList(Iterables.sizeOrDefault(locales, 10)));
      Iterator iterator = locales.iterator();

      while(iterator.hasNext()) {
         platformLocales.add(((AppLocale)iterator.next()).platformLocale);
      }

      Locale[] array = (Locale[])((Collection)platformLocales).toArray(new Locale[0]);
      Locale[] copy = (Locale[])Arrays.copyOf(array, array.length);
      // An empty group gives an empty list, while LocaleList rejects null or repeated locales with
      // an exception.
      LocaleList list = new LocaleList(copy);
      return (Object)(new LocaleSpan(list));
   }

   public final void applyLocales(LocalizedTextPaint paint, LocaleGroup locales) {
      Collection platformLocales = (Collection)(new ArrayList(Iterables.sizeOrDefault(locales, 10)));
      Iterator iterator = locales.iterator();

      while(iterator.hasNext()) {
         platformLocales.add(((AppLocale)iterator.next()).platformLocale);
      }

      Locale[] array = (Locale[])((Collection)platformLocales).toArray(new Locale[0]);
      Locale[] copy = (Locale[])Arrays.copyOf(array, array.length);
      // Same conversion as toLocaleSpan, but set on the paint instead of wrapped in a span.
      paint.setTextLocales(new LocaleList(copy));
   }
}
