/*
 * Stand-in for the video interview screen: the call itself (camera, microphone and the video
 * cloud's room server) is a device's and a service's that can't be had here, so this screen only
 * shows the interview's room as the server gave it and hangs up.
 */
package com.zendetor.job.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.NormalViewModel;
import com.zendetor.job.databinding.ActivityConnectWebrtcBinding;

public class ConnectWebrtcActivity extends BaseActivity<NormalViewModel, ActivityConnectWebrtcBinding> {

    /**
     * Puts the room id and pin under the extras "roomId" and "roomPin", the keys initData reads
     * back. No new-task flag is set, so the context is expected to be an Activity.
     */
    public static void skipToCompanyMine(Context context, String appKey, String userId, String roomId, String roomPin,
                                         String authorization, String companyUidUsername, String memberUidUsername, int interviewId) {
        Intent intent = new Intent(context, ConnectWebrtcActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("roomPin", roomPin);
        context.startActivity(intent);
    }

    @Override
    protected ActivityConnectWebrtcBinding getViewBinding() {
        return ActivityConnectWebrtcBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra reads as null, and string concatenation prints it as the text "null".
        binding.tvRoom.setText("视频面试\n房间号：" + intent.getStringExtra("roomId") + "\n房间密码：" + intent.getStringExtra("roomPin"));
    }

    @Override
    protected void setListener() {
        // Hanging up finishes the screen without setting a result.
        binding.tvHangUp.setOnClickListener(v -> finish());
    }

    /**
     * Nothing is requested; the screen shows only what the intent carried.
     */
    @Override
    protected void loadData() {
    }
}
