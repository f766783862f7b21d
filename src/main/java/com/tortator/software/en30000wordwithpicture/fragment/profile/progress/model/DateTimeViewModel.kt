/*
 * Runs a per-day study timer. A java.util.Timer ticks once a second on its own thread, and each
 * tick moves onto viewModelScope to add one second to timeCount, which timerText shows as
 * hh:mm:ss. Today's total is kept in dateTimeProcess and written every 30 seconds to a JSON file
 * named after the date. Call setupCurrentDay before startTimer so the count and the record both
 * exist. loadArrDateTimeProcess reads back the files for all days.
 */
package com.tortator.software.en30000wordwithpicture.fragment.profile.progress.model

import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileWriter
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

@RequiresApi(Build.VERSION_CODES.O)
class DateTimeViewModel : ViewModel() {
    /**
     * Today's record. setupCurrentDay sets it, and each save overwrites its fields in place.
     */
    private lateinit var dateTimeProcess: DateTimeProcess
    /**
     * All saved days in file-name order, filled by loadArrDateTimeProcess.
     */
    lateinit var arrDateTimeProcess: ArrayList<DateTimeProcess>

    private var timer: Timer = Timer()

    // Counts seconds, stops at 600 and saves today's progress every 30 seconds
    private val timerTask: (TimerTask) -> Unit = {
        viewModelScope.launch {
            // Needs a number already in place, which setupCurrentDay posts. Adds one second per
            // tick.
            _timeCount.value = timeCount.value?.plus(1)
            // The cap is 600 seconds. This tick still reaches the save below, so 600 is written.
            if (_timeCount.value!! >= 600f) {
                stopTimer()
            }
            // Saves at 30, 60, and so on up to 600. A count of 0 is never written.
            if (_timeCount.value!! % 30 == 0f && _timeCount.value != 0f) {
                val currentDate = LocalDate.now()
                val formatterWrite = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                // LocalDate.toString is already in ISO yyyy-MM-dd form, so this parse returns the
                // same date.
                val today = LocalDate.parse(currentDate.toString(), formatterWrite)
                val file = File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture" + "/progress_datetime", "$today.json")
                // FileWriter replaces the file, so each save rewrites the day's whole JSON.
                val writer = FileWriter(file)
                try {
                    dateTimeProcess.timerDate.timer = _timeCount.value!!
                    dateTimeProcess.timerDate.date = today.toString()
                    writer.write(dateTimeProcess.toJson())
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs even when writing fails, so the writer is always closed.
                    writer.flush()
                    writer.close()
                }
            }
        }
    }

    private val _timerState: MutableLiveData<TimerState> = MutableLiveData(TimerState.Stop)
    val timerState: LiveData<TimerState>
        get() = _timerState

    private val _timeCount: MutableLiveData<Float> = MutableLiveData()
    val timeCount: LiveData<Float>
        get() = _timeCount

    /**
     * Seconds as hours:minutes:seconds, so 3661 seconds shows "01:01:01".
     */
    val timerText = timeCount.map {
        val seconds = it.toInt()

        "%02d:%02d:%02d".format(seconds / 3600, (seconds % 3600) / 60, seconds % 60)
    }

    fun startTimer() {
        // postValue lets this be called from any thread.
        _timerState.postValue(TimerState.Start)
        // A cancelled Timer cannot be scheduled again, so each start needs a new one.
        timer = Timer()
        // The first tick fires at once, then one fires every 1000 ms.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                timerTask(this)
            }
        }, 0, 1000)
    }

    fun stopTimer() {
        // Assigns value directly, so this must run on the main thread, as it does when the tick
        // coroutine calls it.
        _timerState.value = TimerState.Stop
        timer.cancel()
    }

    fun resetTimer() {
        // Only clears the count. The timer keeps running, and the file keeps its old total until
        // the next save.
        _timeCount.value = 0f
    }

    /**
     * Loads today's file if it exists. Otherwise it starts a new record at 0, whose date is filled
     * in on its first save.
     */
    fun setupCurrentDay() {
        val currentDate = LocalDate.now()
        val formatterRead = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val today = LocalDate.parse(currentDate.toString(), formatterRead)
        val file = File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture" + "/progress_datetime", "$today.json")
        if (file.exists()) {
            dateTimeProcess = DateTimeProcess.fromJson(file)
            _timeCount.postValue(dateTimeProcess.timerDate.timer)
        } else {
            dateTimeProcess = DateTimeProcess(TimerDate(timer = 0f))
            _timeCount.postValue(0f)
        }
    }

    fun loadArrDateTimeProcess() {
        arrDateTimeProcess = arrayListOf()
        // listFiles returns null when the folder is missing, which leaves the list empty. Files
        // sort by path, so date-named files come oldest first.
        File(
            Environment.getDataDirectory()
                .toString() + "/data/com.tortator.software.en30000wordwithpicture" + "/progress_datetime/"
        ).listFiles()?.sorted()?.let { it ->
            for (file in it) {
                Log.d("progress_datetime", file.toString())
                // A file that fails to parse, including a null result hitting fromJson's !!, is
                // logged and skipped.
                try {
                    val data = DateTimeProcess.fromJson(file)
                    arrDateTimeProcess.add(data)
                } catch (e: Exception) {
                    Log.d("Exception", e.toString())
                }
            }
        }
    }
}
