/*
 * Lists the supported calendar systems. Each has a stable id, a Persian display name, a short
 * Persian label and a requiresPro flag, and only Shamsi has that flag false. AvailableNow exposes
 * every constant as a List in declaration order.
 */
package app.datetime;

import kotlin.collections.CollectionsKt;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import java.util.List;

public enum CalendarType {
   Shamsi("shamsi", "هجری شمسی", "ش", false),
   Gregorian("gregorian", "میلادی", "م", true),
   HijriTabular("hijri_tab", "هجری قمری", "ق", true),
   Tabari("tabari", "تبری مازندرانی", "تب", true),
   Daylami("daylami", "دیلمی گیلکی", "دی", true),
   Kurdish("kurdish", "کردی", "ک", true),
   Yazdigerd("yazdigerd", "زرتشتی (فصلی)", "زر", true);

   private static final EnumEntries<CalendarType> ENTRIES = EnumEntriesKt.enumEntries(values());
   public static final CalendarTypeCompanion Companion = new CalendarTypeCompanion();
   /**
    * Static fields initialize in textual order, so ENTRIES must stay above this line; if it were
    * moved below, getEntries would still return null when this line runs.
    */
   public static final List<CalendarType> AvailableNow = CollectionsKt.toList(getEntries());
   private final String displayNameFa;
   private final String id;
   private final String shortLabelFa;
   private final boolean requiresPro;

   private CalendarType(String id, String displayNameFa, String shortLabelFa, boolean requiresPro) {
      this.id = id;
      this.displayNameFa = displayNameFa;
      this.shortLabelFa = shortLabelFa;
      this.requiresPro = requiresPro;
   }

   public static final EnumEntries<CalendarType> getEntries() {
      return ENTRIES;
   }

   public final String getDisplayNameFa() {
      return this.displayNameFa;
   }

   public final String getId() {
      return this.id;
   }

   public final boolean getRequiresPro() {
      return this.requiresPro;
   }

   public final String getShortLabelFa() {
      return this.shortLabelFa;
   }
}
