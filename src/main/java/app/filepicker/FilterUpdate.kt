package app.filepicker

import app.rename2.Settings2

/**
 * Each call returns a copy with one field changed (two for pro), so edit gets a pure transform and
 * every other setting passes through unchanged.
 */
class FilterUpdate(private val enabled: Boolean, private val mode: Int) : Function1<Settings2, Settings2> {
         // 0=Documents, 1=Images, 2=Other, 3=PDFs, 4=Videos, 5=Zips, 6=ProcessSubfolders, 7=OnlyUniqueImagesTxt,
         // any other mode sets pro and, when enabling it, clears a default "Pictime" prefix
         override fun invoke(s: Settings2): Settings2 {
             return when (mode) {
                 0 -> s.copy(includeDocuments = enabled)
                 1 -> s.copy(includeImages = enabled)
                 2 -> s.copy(includeOtherFiles = enabled)
                 3 -> s.copy(includePdfs = enabled)
                 4 -> s.copy(includeVideos = enabled)
                 5 -> s.copy(includeZips = enabled)
                 6 -> s.copy(processSubfolders = enabled)
                 // Settings2 has no onlyUniqueImagesTxt field yet: the settings pass through unchanged.
                 7 -> s
                 else -> {
                     var newPrefix = s.customPrefix
                     // Disabling pro keeps the prefix as is. Only a leading match counts, so
                     // "PICTIME_x" becomes empty but "MyPictime" stays.
                     if (enabled) {
                         if (newPrefix.startsWith("Pictime", ignoreCase = true) || newPrefix.startsWith("pictime_", ignoreCase = true)) {
                             newPrefix = ""
                         }
                     }
                     s.copy(isPro = enabled, customPrefix = newPrefix)
                 }
             }
         }
     }
