package com.tortator.software.en30000wordwithpicture.foregroundservice

import java.time.LocalDateTime

/**
 * When MyForegroundService was last created and destroyed; the services' refresh logs show it.
 */
object Repository {
    /**
     * Both times stay null until set and live only in memory.
     */
    var onCreateTime: LocalDateTime? = null
    var onDestroyTime: LocalDateTime? = null
}
