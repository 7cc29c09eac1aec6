/*
 * Runs the scan loop between the capture activity, the camera and a decode thread. The constructor
 * starts the decode thread, starts the camera preview if it is not running, and asks for the first
 * frame. state 2 means ready for a new request, and 1 means a frame request is outstanding.
 * requestDecode passes the decode thread's result object to cameraManager.requestPreviewFrame only
 * in state 2. handleMessage dispatches on message codes 2, 3 and 6 to 9.
 */
package app.scanner;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import c6.l;

import com.yzq.zxinglibrary.android.CaptureActivity;

import v9.CameraManager;
import v9.PreviewCallback;

import w9.DecodeResult;
import w9.DecodeThread;

import x9.ViewfinderCallback;

/**
 * 处理扫描过程中与Activity之间的消息，负责请求解码与重启预览
 */
public final class CaptureHandler extends Handler {
    public final CameraManager cameraManager;
    public final DecodeThread decodeThread;
    public final CaptureActivity activity;
    public int state;

    public CaptureHandler(CaptureActivity activity, CameraManager cameraManager) {
        // 接收关联的扫描Activity
        this.activity = activity;
        // 创建解码线程
        DecodeThread decodeThread = new DecodeThread(activity, new ViewfinderCallback(this.activity.c));
        // The thread is started right away. Frame requests wait on its handlerInitLatch before
        // reading its result object.
        this.decodeThread = decodeThread;
        // 开始线程
        decodeThread.start();
        // 默认解码模式
        this.state = 2;
        this.cameraManager = cameraManager;
        // 确保开始预览
        synchronized (this.cameraManager) {
            // Holding the cameraManager lock keeps the previewing check and the start together, so
            // two callers that lock it cannot both start the preview.
            if (this.cameraManager.camera != null && !this.cameraManager.previewing) {
                // 开始预览
                this.cameraManager.camera.startPreview();
                // 更新预览状态
                this.cameraManager.previewing = true;
                this.cameraManager.previewCallback = new PreviewCallback(this.cameraManager.camera);
            }
        }
        // 拉起解码任务
        requestDecode();
    }

    @Override
    public void handleMessage(Message message) {
        int i = message.what;
        if (i != 2) {
            CaptureActivity captureActivity = this.activity;
            if (i != 3) {
                switch (i) {
                    case 6:
                        requestDecode();
                        return;
                    case 7:
                        Intent intent = (Intent) message.obj;
                        // -1 is Activity.RESULT_OK; the intent in message.obj becomes the
                        // activity's result before it finishes.
                        captureActivity.setResult(-1, intent);
                        captureActivity.finish();
                        return;
                    case 8:
                        // Codes 8 and 9 are passed on unchanged to the activity.
                        captureActivity.v(8);
                        return;
                    case 9:
                        captureActivity.v(9);
                        return;
                    default:
                        return;
                }
            }
            // 解码成功
            this.state = 2;
            l obj = (l) message.obj;
            // 更新解码值
            captureActivity.t(obj);
            return;
        }
        // 进入解码中状态
        this.state = 1;
        // 确保初始化完成
        DecodeThread decodeThread2 = this.decodeThread;
        try {
            // Blocks the handler's thread until the latch opens. An interrupt ends the wait early,
            // and the request still goes ahead.
            decodeThread2.handlerInitLatch.await();
        } catch (InterruptedException ignored) {
        }
        // 获取解码处理器
        DecodeResult decodeTask = this.decodeThread.result;
        // 拉起解码处理
        this.cameraManager.requestPreviewFrame(decodeTask);
    }

    /** 拉起解码任务 */
    public void requestDecode() {
        // 只有成功解码才会开始
        if (this.state == 2) {
            // 进入解码中状态
            this.state = 1;
            // 确保初始化完成
            DecodeThread decodeThread2 = this.decodeThread;
            try {
                // Same wait as for message 2. The caller's thread blocks until the decode thread's
                // latch opens.
                decodeThread2.handlerInitLatch.await();
            } catch (InterruptedException ignored) {
            }
            // 获取解码处理器
            DecodeResult decodeTask = this.decodeThread.result;
            // 拉起解码处理
            this.cameraManager.requestPreviewFrame(decodeTask);
            // 刷新取景框视图
            View view = this.activity.c;
            // Redraws the activity's view c after each accepted request. The request for message 2
            // skips this redraw.
            view.invalidate();
        }
    }
}
