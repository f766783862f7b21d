/*
 * Maps each DocumentDirectoryType to a fixed folder under the app's private data directory and
 * creates that folder if it is missing. Several paths embed
 * FetchDatabase.sharedInstance.parentDirectory, read on each call, so those folders follow the
 * current parent. mkdir creates only the last path level, so callers must create outer folders
 * first. For example, Databases, then Data, then ParentDirectory, before Images, Audios or
 * DescriptionJson; GameData comes before its three subfolders.
 */
package unnamed

import android.os.Environment
import android.util.Log
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase
import java.io.File

class DocumentDirectory {

    companion object {
        /**
         * This is a shared instance, but the constructor stays public, so other instances can
         * still be made.
         */
        val instance = DocumentDirectory()
    }
    /**
     * Every path is built from this mutable value, so reassigning it redirects all later folder
     * creation.
     */
    var PACKAGE_NAME = "com.tortator.software.en30000wordwithpicture"


    fun createDocumentDirectory(documentDirectoryType: DocumentDirectoryType) {
        val parentDirectory = FetchDatabase.sharedInstance.parentDirectory
        // The when is exhaustive over the enum, so a new enum value will not compile until a
        // branch is added here.
        val documentPath: File = when (documentDirectoryType) {
            DocumentDirectoryType.AppTranslatorSupport -> {
                File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/databases/app_translator_support/")
            }

            // ParentDirectory and TopicJson resolve to the same folder, because File drops the
            // trailing slash.
            DocumentDirectoryType.ParentDirectory -> {
                File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/databases/data/$parentDirectory")
            }

            DocumentDirectoryType.Data -> {
                File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/databases/data/")
            }

            // Images and Audios only get created if the parentDirectory folder already exists.
            DocumentDirectoryType.Images -> {
                File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/databases/data/$parentDirectory/images/")
            }

            DocumentDirectoryType.SavedTopic -> {
                File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/databases/saved_topic/")
            }

            DocumentDirectoryType.SavedData -> {
                File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/databases/saved_data/")
            }

            DocumentDirectoryType.TopicImages -> {
                File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/databases/topic_images/")
            }

            DocumentDirectoryType.Audios -> {
                File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/databases/data/$parentDirectory/audios/")
            }

            DocumentDirectoryType.Databases -> {
                File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/databases/")
            }

            DocumentDirectoryType.TopicData -> {
                File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/databases/topic_data/")
            }

            DocumentDirectoryType.WordsDictionary -> {
                File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/databases/words_dictionary/")
            }

            DocumentDirectoryType.TopicJson -> {
                File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/databases/data/" + parentDirectory)
            }

            DocumentDirectoryType.GameData -> {
                File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/databases/game_data/")
            }

            DocumentDirectoryType.GameAudio -> {
                File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/databases/game_data/audios/")
            }

            DocumentDirectoryType.GameBackGround -> {
                File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/databases/game_data/backgrounds/")
            }

            DocumentDirectoryType.GameIcon -> {
                File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/databases/game_data/icons/")

            }

            DocumentDirectoryType.DescriptionJson -> {
                File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/databases/data/$parentDirectory/jsons/")
            }

        }


        // exists() is also true for a plain file at this path, and in that case no folder is made.
        if (documentPath.exists()) {
            Log.d("file exits ", documentPath.toString())
        } else {
            Log.d("file not exits ", documentPath.toString())
            // The boolean result is ignored. If a parent level is missing, nothing is created and
            // no error surfaces.
            documentPath.mkdir()
        }


    }


}
