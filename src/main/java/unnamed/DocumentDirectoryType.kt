/*
 * Names the folders DocumentDirectory can create, with each value selecting one path in its when.
 */
package unnamed

enum class DocumentDirectoryType {
    TopicData,
    TopicJson,
    Audios,
    Images,
    DescriptionJson,
    GameData,
    GameAudio,
    GameBackGround,
    GameIcon,
    ParentDirectory,
    AppTranslatorSupport,
    Databases,
    Data,
    SavedTopic,
    SavedData,
    TopicImages,
    WordsDictionary
}
