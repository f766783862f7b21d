/*
 * Names every local folder that DocumentDirectory.createDocumentDirectory can make. Each constant
 * has its own branch and path there, so a new constant needs a matching branch in that method.
 */
package com.tortator.software.en30000wordwithpicture.documentdirectory

enum class DocumentDirectoryType {
    Data,
    Audio,
    Image,
    Json,
    DataAllLanguages,
    DataAllLanguagesAudio,
    DataAllLanguagesJson,
    DataSaved,
    TopicImages,
    GameRoot,
    GameData,
    GameAudio,
    GameBackGround,
    GameIcon,
    AppTranslatorSupport,
    WordsDictionary,
    DictionarySearch,
    SupportFiles,

    BookData,
    BookImage,
    BookJson,
    BookAudio,

    ProgressDatetime,
    ProgressDatetimePurchase,
    VocabularyReview,

    Screenshot,

    GoogleCredentials
}
