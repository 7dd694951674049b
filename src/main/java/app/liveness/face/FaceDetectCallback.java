/*
 * Runs for each tracked-frame result and drives the session's stage machine. Frames in stages that
 * take no detection are dropped, and a stage that runs too long raises a timeout on the UI thread.
 * With a face in stages 2 and 3, placement, size, pose, covering and optionally eye opening are
 * checked, the tip for the first failure is shown, and a passing frame advances the stage. Stage 4
 * resets detection when the face leaves the border, is covered or is lost, and too many face
 * losses fail the session.
 */
package app.liveness.face;

import android.graphics.Rect;
import android.graphics.RectF;

import analytics.EventTracker;
import com.tencent.bugly.idasc.crashreport.BuglyLog;
import com.tencent.cloud.huiyansdkface.facelight.ui.flow.b_2;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.HeadBorderView;
import com.tencent.cloud.huiyansdkface.normal.thread.ThreadOperate;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.youtu.liveness.YTFaceTracker;
import tasks.TaskRunner;
import tracking.FaceFrameData;

public final class FaceDetectCallback implements TaskRunner.ActionCallback<FaceFrameData> {
    public final DetectSession controller;

    public FaceDetectCallback(DetectSession controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(FaceFrameData data) {
        // Stage values are read once here, so a setStage call later in this method does not change
        // the branch taken for this frame.
        final int stage = controller.stageTracker.stage,
                  subStage = controller.stageTracker.subStage,
                  stageCount = controller.stageTracker.stageCount;

        // 当前阶段不做人脸检测
        if (controller.isDestroying || stage == 1 || (stage == 4 && subStage == 3 && stageCount > 2) || stage == 5 || stage == 7 || stage == 6 || stage == 8) {
            // Stage 4 with subStage 3 is dropped only when stageCount exceeds 2; with stageCount 2
            // or less the frame is still processed.
            return;
        }
        // 超过规定时间
        if (stage != 4 || (subStage != 3 && subStage != 1)) {
            // The timeout is skipped in stage 4 while subStage is 1 or 3. Example: stageStartTime
            // 10000, now 25001 and stateTimeout 15000 give an interval of 15001, so the timeout
            // fires.
            long interval = System.currentTimeMillis() - controller.stageTracker.stageStartTime;
            if (interval > controller.stateTimeout) {
                ThreadOperate.runOnUiThread(new OutOfTimeRunnable(controller));
                return;
            }
        }

        String reason;
        YTFaceTracker.TrackedFace[] faces = data.faces;
        if (faces != null) {
            // 检测到人脸
            controller.hasFace = true;
            if (!controller.firstFaceReported) {
                BuglyLog.i("FaceDetect", "first has face");
                EventTracker.getInstance().trackEvent(controller.context, "facepage_has_face", null, null);
                controller.firstFaceReported = true;
            }

            // Only faces[0] is read, so a non-null array must hold at least one face.
            Rect originalRect = controller.getFaceRect(faces[0]);
            if (stage == 2 || stage == 3) {
                if (controller.faceLiveView == null) {
                    WLogger.e("FaceDetect", "mFaceLiveView null");
                    return;
                }
                RectF screenRect = ((b_2) controller.faceLiveView).l(originalRect);
                HeadBorderView borderView = ((b_2) controller.faceLiveView).w;
                // When borderView.h is true, the screen rectangle is copied into borderView.i,
                // created on first use, and postInvalidate requests a redraw; that call is allowed
                // off the UI thread.
                if (borderView.h) {
                    if (borderView.i == null) {
                        borderView.i = new RectF();
                    }
                    borderView.i.set(screenRect);
                    borderView.postInvalidate();
                }
                RectF bgRect = ((b_2) controller.faceLiveView).w.getBorderRect();
                // The containment rectangle is the border extended by 80 at the bottom, while
                // faceBgArea uses the unextended border. Both are recomputed on each frame, and
                // faceBorderRect is reused by the stage 4 check.
                controller.faceBorderRect = new RectF(bgRect.left, bgRect.top, bgRect.right, bgRect.bottom + 80.0F);
                float bgWidth = bgRect.width();
                float bgHeight = bgRect.height();
                controller.faceBgArea = bgWidth * bgHeight;
                float faceWidth = screenRect.width();
                float faceHeight = screenRect.height();
                float faceArea = faceWidth * faceHeight;
                WLogger.d("FaceDetect", "faceArea=" + faceArea);
                if (controller.faceBorderRect.contains(screenRect)) {
                    WLogger.d("FaceDetect", "faceArea=" + faceArea + "; faceBgArea=" + controller.faceBgArea);
                    // Example: a 300 by 400 border gives faceBgArea 120000; a 240 by 300 face
                    // gives percent 0.6, accepted only if it lies between minFacePercent and
                    // maxFacePercent inclusive.
                    float percent = faceArea / controller.faceBgArea;
                    WLogger.d("FaceDetect", "人脸占人脸框的percent=" + percent);
                    if (percent < controller.minFacePercent) {
                        WLogger.w("FaceDetect", "人脸太小！");
                        reason = controller.verifyContext.config.tips.kyc_get_closer;
                    } else if (percent > controller.maxFacePercent) {
                        WLogger.w("FaceDetect", "人脸太大！");
                        reason = controller.verifyContext.config.tips.kyc_fara_way;
                    } else {
                        WLogger.d("FaceDetect", "人脸大小合适！");
                        float top = screenRect.top;
                        float topOfFaceBg = controller.faceBorderRect.top;
                        // The face top must lie at least one eighth of the extended border's
                        // height below its top. For a border starting at 100 with height 480, a
                        // face top under 160 gets this tip.
                        if (top < topOfFaceBg + controller.faceBorderRect.height() / 8.0F) {
                            WLogger.w("FaceDetect", "人脸下移一点！");
                            reason = controller.verifyContext.config.tips.kyc_face_out;
                        } else if (faces[0].yaw < controller.minYaw || faces[0].yaw > controller.maxYaw) {
                            WLogger.w("FaceDetect", "侧脸了 yaw=" + faces[0].yaw);
                            reason = controller.verifyContext.config.tips.kyc_turn_side;
                        } else if (faces[0].pitch < controller.minPitch) {
                            WLogger.w("FaceDetect", "仰头了 pitch=" + faces[0].pitch);
                            reason = controller.verifyContext.config.tips.kyc_look_up;
                        } else if (faces[0].pitch > controller.maxPitch) {
                            WLogger.w("FaceDetect", "低头了 pitch=" + faces[0].pitch);
                            reason = controller.verifyContext.config.tips.kyc_look_down;
                        } else if (faces[0].roll < controller.minRoll || faces[0].roll > controller.maxRoll) {
                            WLogger.w("FaceDetect", "歪头了 roll=" + faces[0].roll);
                            reason = controller.verifyContext.config.tips.kyc_turn_side;
                        } else {
                            WLogger.d("FaceDetect", "人脸端正！");
                            // A covered face ends the frame silently: no tip is shown and the
                            // stage does not advance.
                            if (controller.isFaceCovered(faces[0])) {
                                return;
                            }
                            WLogger.d("FaceDetect", "人脸符合条件");
                            if (controller.verifyContext.config.eyeCheckEnabled) {
                                // 睁眼程度：眼睑两点到眼角连线的距离之和与眼宽之比，取两眼中较小者
                                float[] shape = faces[0].faceShape;
                                // Each cross product equals a point's distance from the corner
                                // line times the width, so dividing the sum by the squared width
                                // gives distance over width. If the corner points coincide, the
                                // width is zero and the float division yields infinity or NaN
                                // rather than throwing.
                                float dx1 = shape[32] - shape[40];
                                float dy1 = shape[33] - shape[41];
                                float width1 = (float) Math.sqrt(dy1 * dy1 + dx1 * dx1);
                                float dist1 = Math.abs((shape[45] - shape[41]) * dx1 - (shape[44] - shape[40]) * dy1);
                                float score1 = (Math.abs(dx1 * (shape[37] - shape[41]) - (shape[36] - shape[40]) * dy1) + dist1) / (width1 * width1);
                                float dx2 = shape[56] - shape[48];
                                float dy2 = shape[57] - shape[49];
                                float width2 = (float) Math.sqrt(dy2 * dy2 + dx2 * dx2);
                                float dist2 = Math.abs((shape[61] - shape[57]) * dx2 - (shape[60] - shape[56]) * dy2);
                                float score2 = (Math.abs(dx2 * (shape[53] - shape[57]) - (shape[52] - shape[56]) * dy2) + dist2) / (width2 * width2);
                                float close = score1;
                                // The smaller score decides, so one closed eye is enough to show
                                // the open-eyes tip and stop this frame.
                                if (close > score2) {
                                    close = score2;
                                }
                                WLogger.d("FaceDetect", "eye score:" + close);
                                if (close < controller.minEyeScore) {
                                    WLogger.d("FaceDetect", "闭眼了");
                                    reason = controller.verifyContext.config.tips.kyc_open_eyes;
                                    controller.showTip(reason);
                                    return;
                                }
                            }

                            // The landmark drawing is submitted to the shared executor and not
                            // waited on, so the stage logic below continues at once.
                            TaskRunner.executor.submit(new FaceShapeDrawTask(controller, faces, data));

                            // 开始红转蓝
                            if (!controller.blueStarted) {
                                controller.blueStartTime = System.currentTimeMillis();
                                controller.blueStarted = true;
                            }
                            // Leaving red needs two passing frames: the first raises blueCount to
                            // 1 and returns, the second raises it to 2 and clears isRed. blueCount
                            // is not reset here.
                            if (controller.isRed) {
                                controller.blueCount++;
                                WLogger.d("FaceDetect", "红想变蓝，blueCount=" + controller.blueCount);
                                if (controller.blueCount <= 1) {
                                    return;
                                }
                                WLogger.d("FaceDetect", "红变蓝成功！");
                                controller.isRed = false;
                            } else {
                                WLogger.d("FaceDetect", "一直蓝");
                            }

                            // The latest fully passing frame is kept as backupData, which
                            // BackupPushCallback pushes when no frame images come back.
                            controller.backupData = data;
                            if (stage == 2) {
                                WLogger.i("FaceDetect", "=================END FindFace======================");
                                if (controller.isDestroying) {
                                    WLogger.d("FaceDetect", "isDestroying");
                                } else {
                                    // The colour change is only posted to the UI thread, and
                                    // setStage(3) runs right away without waiting for it.
                                    ThreadOperate.runOnUiThread(new PreviewColorTask(controller));
                                }
                                controller.stageTracker.setStage(3);
                                return;
                            }

                            if (stage == 3) {
                                // Stage 3 moves to 4 only after prepareTime has passed since
                                // blueStartTime; earlier passing frames return with no tip.
                                // Example: blueStartTime 5000 and prepareTime 1000, so a passing
                                // frame at 6001 switches.
                                long preparedInterval = System.currentTimeMillis() - controller.blueStartTime;
                                if (preparedInterval > controller.prepareTime) {
                                    WLogger.i("FaceDetect", "=================END PREPARE======================");
                                    controller.stageTracker.setStage(4);
                                    return;
                                }
                            }

                            return;
                        }
                    }
                } else if (!(faceArea >= controller.faceBgArea)) {
                    WLogger.d("FaceDetect", "框框不包含人脸。");
                    reason = controller.verifyContext.config.tips.kyc_face_out;
                } else {
                    WLogger.e("FaceDetect", "人脸大于框框！");
                    reason = controller.verifyContext.config.tips.kyc_fara_way;
                }
            } else { // 活体检测阶段
                // Only stage 4 goes past this point; any other stage that passed the early filter
                // returns with no tip.
                if (stage != 4) {
                    return;
                }
                if (controller.faceLiveView == null) {
                    WLogger.e("FaceDetect", "mFaceLiveView null");
                    return;
                }
                RectF screenRect = ((b_2) controller.faceLiveView).l(originalRect);
                // faceBorderRect was set by the last stage 2 or 3 frame and is read here without a
                // null check, so stage 4 must come after such a frame.
                if (!controller.faceBorderRect.contains(screenRect)) {
                    WLogger.e("FaceDetect", "活体检测过程中人脸偏移出框");
                    // While verifyContext.inReset is true, further bad frames do not call
                    // resetDetect again.
                    if (controller.verifyContext.inReset) {
                        WLogger.d("FaceDetect", "already in reset");
                        return;
                    }
                    controller.resetDetect();
                    return;
                }

                // Covering is not checked while subStage is 3.
                if (subStage != 3 && controller.isFaceCovered(faces[0])) {
                    WLogger.e("FaceDetect", "活体检测过程中人脸被遮挡");
                    if (controller.verifyContext.inReset) {
                        WLogger.d("FaceDetect", "already in reset");
                        return;
                    }
                    controller.resetDetect();
                    return;
                }
                return;
            }
        } else {
            WLogger.i("FaceDetect", "faceStatus null");
            // 若之前检测到人脸, 则累加无人脸次数
            if (controller.hasFace) {
                controller.hasFace = false;
                controller.verifyContext.noFaceCount++;
                WLogger.d("FaceDetect", "noface after control count=" + controller.verifyContext.noFaceCount);
                if (controller.verifyContext.noFaceCount > 9) {
                    WLogger.e("FaceDetect", "风险控制超过次数，错误退出！");
                    controller.stageTracker.setStage(7);
                    return;
                }
            }

            // In stage 4 a missing face resets detection instead of showing the no-face tip.
            if (stage == 4) { // 活体检测, 无人脸, 中断检测
                WLogger.e("FaceDetect", "live check detect red!");
                if (controller.verifyContext.inReset) {
                    WLogger.d("FaceDetect", "already in reset");
                    return;
                }
                controller.resetDetect();
                return;
            }
            reason = controller.verifyContext.config.tips.kyc_no_face;
        }

        // Reached only by paths that set reason; every other path returned above.
        controller.showTip(reason);
    }
}
