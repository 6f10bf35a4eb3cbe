/*
 * Press-and-hold audio recorder screen: holding the start button records, releasing it pauses, and
 * a Chronometer shows the elapsed time. The AudioRecorder's status decides whether a press creates
 * a new recording named from a timestamp or resumes a paused one. Save stops recording and returns
 * the last file name from stopRecord to the caller with RESULT_OK. Delete stops any active
 * recording and closes without setting a result.
 */
package com.velneto.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.audio.AudioRecorder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommonAudioActivity extends Activity {
    @BindView(R.id.id_audio_time)
    Chronometer mAudioTime;
    @BindView(R.id.id_start_btn)
    ImageView mStartBtn;
    @BindView(R.id.id_delete_btn)
    ImageView mDeleteBtn;
    @BindView(R.id.id_save_btn)
    ImageView mSaveBtn;
    @BindView(R.id.id_notice_string)
    TextView mNoticeString;

    private AudioRecorder audioRecorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_audio_activity);
        // Binding must come before initUI, which attaches a listener to mStartBtn.
        ButterKnife.bind(this);

        initUI();
        // Fetched after initUI, which is enough because the touch listener reads it only once a
        // touch arrives.
        audioRecorder = AudioRecorder.getInstance();

    }

    @OnClick({R.id.id_delete_btn, R.id.id_save_btn})
    void click(View v){
        switch (v.getId()){
            case R.id.id_delete_btn:
                // Only a started or paused recording needs stopping. Either way, the activity
                // finishes with the default cancelled result.
                if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START
                        || audioRecorder.getStatus() == AudioRecorder.Status.STATUS_PAUSE) {
                    audioRecorder.stopRecord();
                }
                finish();
                break;
            case R.id.id_save_btn:
                List<String> fileNames = new ArrayList<String>();
                // stopRecord returns the recorded file names, and the last one is sent back in the
                // "file" extra.
                fileNames = audioRecorder.stopRecord();

                Intent intent = new Intent();
                intent.putExtra("file", ""+fileNames.get(fileNames.size() - 1));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void initUI(){
        // press to record, release to pause
        mStartBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mStartBtn.setBackgroundResource(R.drawable.lebaos_pause);
                        if(audioRecorder.getStatus() == AudioRecorder.Status.STATUS_NO_READY) {
                            // The recording's name is the current time to the second, fourteen
                            // digits long.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                            String dateStr = dateFormat.format(new Date());
                            audioRecorder.createDefaultAudio(dateStr);
                            audioRecorder.startRecord(null);
                            mNoticeString.setText("松开暂停录音");
                            // A fresh recording starts the timer from zero.
                            mAudioTime.setBase(SystemClock.elapsedRealtime());
                            mAudioTime.start();
                        }else if(audioRecorder.getStatus() == AudioRecorder.Status.STATUS_PAUSE){
                            audioRecorder.startRecord(null);
                            // On resume, the base is set from CommonUtil.convertStrTimeToLong
                            // applied to the currently shown time text, rather than reset to now.
                            mAudioTime.setBase(CommonUtil.convertStrTimeToLong(mAudioTime.getText().toString()));
                            mAudioTime.start();
                            mNoticeString.setText("松开暂停录音");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mStartBtn.setBackgroundResource(R.drawable.lebaos_start_audio_btn);
                        // Releasing the button pauses only a running recording. Other actions,
                        // cancel included, fall to default and change nothing.
                        if(audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START) {
                            audioRecorder.pauseRecord();
                            mAudioTime.stop();
                            mNoticeString.setText("按住继续录音");
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes ACTION_DOWN, which is what lets this view receive the
                // matching ACTION_UP.
                return true;
            }
        });
    }
}
