package ir.tapsell.mediation

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import ir.tapsell.mediation.core.internal.init.ComponentsStarter
import ir.tapsell.mediation.core.utils.ApplicationInfoHelper
import ir.tapsell.mediation.utils.AppMetaData

/**
 * Declared in the manifest so that Android creates it, and so starts the SDK, when the app
 * starts. It reads the app key from the manifest meta-data "ir.tapsell.mediation.APPLICATION_KEY"
 * and runs the SDK's component list.
 */
class TapsellInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        val context = context?.applicationContext ?: return false
        AppMetaData.applicationKey(AppMetaData(ApplicationInfoHelper(context)))
            ?.let(SetMediationAppIdFunction)
        ComponentsStarter.start(context)
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<out String>?): Int = 0
}
