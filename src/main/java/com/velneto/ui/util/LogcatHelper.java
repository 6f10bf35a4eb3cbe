/*
 * Copies this process's logcat output into a daily text file under the app's files/log folder,
 * appending line by line. getInstance keeps one helper per process; start launches a LogDumper
 * thread that runs logcat filtered by pid and writes each line. stop clears the thread's running
 * flag and destroys the logcat process, which ends the blocked readLine and lets the thread close
 * its files.
 */
package com.velneto.ui.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 把本应用的logcat输出存到文件：files/log/log-yyyy-MM-dd.txt（追加）。start()开始，stop()结束。
 */
public class LogcatHelper {

    /**
     * Created on the first getInstance call; only the log path and pid are kept from the context.
     */
    private static LogcatHelper INSTANCE = null;

    private final String mLogDir;
    private final int mPid;
    private LogDumper mLogDumper = null;

    public static LogcatHelper getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LogcatHelper(context);
        }
        return INSTANCE;
    }

    private LogcatHelper(Context context) {
        mLogDir = new File(context.getApplicationContext().getFilesDir(), "log").getAbsolutePath();
        mPid = android.os.Process.myPid();
    }

    public void start() {
        // A second start while a dumper exists does nothing; after stop a new thread is made,
        // since a Thread can run only once.
        if (mLogDumper == null) {
            mLogDumper = new LogDumper(String.valueOf(mPid), mLogDir);
            mLogDumper.start();
        }
    }

    public void stop() {
        if (mLogDumper != null) {
            mLogDumper.stopLogs();
            mLogDumper = null;
        }
    }

    /**
     * 读logcat写文件的线程
     */
    private static class LogDumper extends Thread {

        private final String mPid;
        private final String mDir;
        private volatile boolean mRunning = true;
        private Process mProcess;

        LogDumper(String pid, String dir) {
            mPid = pid;
            mDir = dir;
        }

        /**
         * Clearing the flag cannot wake a blocked readLine, so the process is destroyed as well;
         * the lock pairs with run so a process is either seen and destroyed here or never started.
         */
        void stopLogs() {
            mRunning = false;
            synchronized (this) {
                if (mProcess != null) {
                    mProcess.destroy();
                }
            }
        }

        @Override
        public void run() {
            BufferedReader reader = null;
            FileOutputStream out = null;
            try {
                File dir = new File(mDir);
                dir.mkdirs();
                // The name uses the date at thread start, so a dumper running past midnight keeps
                // writing to the earlier day's file.
                String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                out = new FileOutputStream(new File(dir, "log-" + day + ".txt"), true);
                synchronized (this) {
                    // If stopLogs already ran, the thread quits without starting logcat.
                    if (!mRunning) return;
                    // -v time adds a timestamp to each line and --pid keeps only this process's
                    // lines.
                    mProcess = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "--pid=" + mPid});
                }
                reader = new BufferedReader(new InputStreamReader(mProcess.getInputStream()), 1024);
                String line;
                while (mRunning && (line = reader.readLine()) != null) {
                    out.write((line + "\n").getBytes());
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Ends logcat even when the loop stopped on an exception.
                synchronized (this) {
                    if (mProcess != null) {
                        mProcess.destroy();
                        mProcess = null;
                    }
                }
                try {
                    if (reader != null) reader.close();
                    if (out != null) out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
