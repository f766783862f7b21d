/*
 * Names the kinds of file a download can request; each call to MyDownloadManager.download shown
 * here passes one as its type, together with a file name.
 */
package com.tortator.software.en30000wordwithpicture.download

enum class DataDownloadType {
    TopicData,
    TopicJson,
    Audios,
    Images,
    DescriptionJson,
    WordsDictionary,
    TopicImages,
    AppTranslatorSupport,
    GameAudio,
    GameBackGround,
    GameIcon,
    GameData,
    DataRoot,
    DataRootBook,
    ElementWords,
    Image,
    Audio,
    Json,
    DataAllLanguagesAudio,
    DataAllLanguagesJson,
    DictionarySearch,
    SupportFiles,
    BookImage,
    BookJson,
    Screenshot,
    GoogleCredentials
}
