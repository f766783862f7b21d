/*
 * Posts a reminder notification with the count of learned words as a scheduled background job.
 * onStartJob hands the work to a new thread. That thread reads the count from an app-private text
 * file, builds a Nofication and shows the count. It then reports the job finished without asking
 * for a reschedule.
 */
package com.tortator.software.en30000wordwithpicture.Job;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import com.tortator.software.en30000wordwithpicture.Nofication.Nofication;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Hen_Gio_JobService extends JobService {

    private static final String TAG = "Hen_Gio_Thong_Bao";
    private boolean job_cancelled;

    public Hen_Gio_JobService() {
        job_cancelled = false;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d(TAG, "job started");
        doBackgroundWork(params);
        // Returning true tells the scheduler that work is still running on the thread, so the job
        // stays active until jobFinished is called.
        return true;
    }

    private void doBackgroundWork(final JobParameters params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "do backgroung");
               int demtu = Get_Number_Learn();
               Nofication nofication = new Nofication(getApplicationContext());
               nofication.Show_Dem_Hoc_TuVung(demtu);
                jobFinished(params, false);
            }
        }).start();
    }

    public int Get_Number_Learn()
    {
        int demtu = 0;
        String demtuStr = "";
        FileInputStream fileIn = null;
        try{
            // A missing file raises an IOException, caught below, which leaves the count at 0.
            fileIn = getApplicationContext().openFileInput("dem_tu_vung_da_hoc.txt");
            InputStreamReader InputRead= new InputStreamReader(fileIn);

            char[] inputBuffer= new char[1024];
            int charRead;
            while ((charRead= InputRead.read(inputBuffer))>0) {
                // char to string conversion; only the last chunk read is kept
                demtuStr = String.copyValueOf(inputBuffer,0,charRead);
                inputBuffer= new char[1024];
            }
            demtu = Integer.parseInt(demtuStr);
        } catch (IOException ignored) {
        }
        return demtu;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        job_cancelled = true;
        Log.d(TAG, "Job cancell before completion");
        // Returning true asks the scheduler to reschedule the job after it was stopped early.
        return true;
    }

}
