/*
 * Records 16 kHz mono 16-bit PCM from the microphone through one shared instance. Calls go
 * createDefaultAudio, then startRecord, optionally pauseRecord and startRecord again, then
 * stopRecord, and status gates each step. Each start spawns a thread that appends raw samples to
 * one .pcm file until status leaves STATUS_START, so paused segments join into one recording.
 * stopRecord wraps that file in a WAV header and deletes the raw file.
 */
package com.velneto.common.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.velneto.common.LebaosApplication;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 麦克风录音：可暂停、继续，停止后整段保存为应用目录 files/audio 下的wav文件
 */
public class AudioRecorder {

    public enum Status {
        STATUS_NO_READY, STATUS_READY, STATUS_START, STATUS_PAUSE
    }

    /**
     * 录音数据回调（每读到一段PCM数据）
     */
    public interface RecordStreamListener {
        void recordOfByte(byte[] data, int begin, int end);
    }

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private static AudioRecorder instance;

    private AudioRecord audioRecord;
    private int bufferSize;
    /**
     * volatile because the caller's thread changes it while the record thread's loop reads it to
     * know when to stop.
     */
    private volatile Status status = Status.STATUS_NO_READY;
    private String fileName;
    private File pcmFile;
    private Thread recordThread;

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * 准备一段新录音，文件名不含扩展名
     */
    public void createDefaultAudio(String fileName) {
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
        this.fileName = fileName;
        pcmFile = new File(getAudioDir(), fileName + ".pcm");
        // The old raw file is removed because writeData appends, and leftover data would otherwise
        // come before the new recording.
        pcmFile.delete();
        status = Status.STATUS_READY;
    }

    /**
     * 开始或继续录音
     */
    public void startRecord(final RecordStreamListener listener) {
        // Ignored before createDefaultAudio, while already recording, and after stopRecord.
        if (status != Status.STATUS_READY && status != Status.STATUS_PAUSE) {
            return;
        }
        // On resume the same AudioRecord is started again, and the new thread appends to the same
        // file.
        audioRecord.startRecording();
        status = Status.STATUS_START;
        recordThread = new Thread() {
            @Override
            public void run() {
                writeData(listener);
            }
        };
        recordThread.start();
    }

    public void pauseRecord() {
        if (status == Status.STATUS_START) {
            // status changes before the join, so the record thread's loop sees it and exits.
            status = Status.STATUS_PAUSE;
            stopThread();
        }
    }

    /**
     * 停止录音并保存，返回保存的wav文件路径（没有录到内容时为空列表）
     */
    public List<String> stopRecord() {
        // When still recording, pausing joins the record thread, so the raw file is complete and
        // closed before conversion.
        pauseRecord();
        List<String> files = new ArrayList<String>();
        // STATUS_PAUSE is reached only if recording was started; stopping a prepared recorder that
        // never started returns an empty list. The raw file is deleted even when conversion fails.
        if (status == Status.STATUS_PAUSE && pcmFile.exists()) {
            File wavFile = new File(getAudioDir(), fileName + ".wav");
            try {
                pcmToWav(pcmFile, wavFile);
                files.add(wavFile.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            pcmFile.delete();
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        status = Status.STATUS_NO_READY;
        return files;
    }

    private void stopThread() {
        try {
            // join waits for the current blocking read to return, so AudioRecord.stop runs with no
            // thread still reading.
            recordThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        audioRecord.stop();
    }

    private void writeData(RecordStreamListener listener) {
        byte[] buffer = new byte[bufferSize];
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(pcmFile, true);
            while (status == Status.STATUS_START) {
                // read blocks until data arrives; bufferSize is the minimum size from
                // getMinBufferSize.
                int read = audioRecord.read(buffer, 0, bufferSize);
                if (read > 0) {
                    fos.write(buffer, 0, read);
                    if (listener != null) {
                        // The same buffer is refilled by the next read, so a listener must copy
                        // any data it keeps; only indices 0 to read are valid.
                        listener.recordOfByte(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static File getAudioDir() {
        File dir = new File(LebaosApplication.getInstance().getFilesDir(), "audio");
        dir.mkdirs();
        return dir;
    }

    /**
     * PCM数据前加44字节的wav头
     */
    private static void pcmToWav(File pcm, File wav) throws IOException {
        long dataLen = pcm.length();
        // Mono 16-bit samples take 2 bytes each: 16000 × 2 = 32000 bytes per second.
        int byteRate = SAMPLE_RATE * 2;
        DataOutputStream out = new DataOutputStream(new FileOutputStream(wav));
        FileInputStream in = null;
        try {
            in = new FileInputStream(pcm);
            out.writeBytes("RIFF");
            // DataOutputStream writes big-endian, so reverseBytes gives the little-endian fields
            // WAV needs. The RIFF size counts everything after the first 8 bytes: 36 header bytes
            // plus the data, so one second of audio gives 32036.
            out.writeInt(Integer.reverseBytes((int) (dataLen + 36)));
            out.writeBytes("WAVEfmt ");
            // Format chunk: length 16, format 1 for PCM, then 1 channel.
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            out.writeInt(Integer.reverseBytes(byteRate));
            // Block align is 2 bytes per sample frame, followed by 16 bits per sample.
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes((int) dataLen));
            byte[] buffer = new byte[4096];
            int len;
            // The PCM samples are copied unchanged after the header.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            out.close();
        }
    }
}
