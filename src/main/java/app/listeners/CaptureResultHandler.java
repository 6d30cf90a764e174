/*
 * Drives the barcode capture screen from messages posted to a Handler: camera frames come in as
 * messages and go to background decode threads, and a decoded result ends the screen. The owning
 * ActivityCapture holds the shared state. Its m field is read on each frame message and set to
 * STOPPED when a result message arrives, so later frames start no new decodes. A result is mapped
 * to a BarcodeResult and may be outlined on the overlay with a fading animation. It is then
 * announced with a tone and returned to the caller through the launching intent before the
 * activity finishes.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PointF;
import android.hardware.Camera;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.manateeworks.BarcodeScanner;
import com.manateeworks.cameraDemo.ActivityCapture;

import app.barcode.BarcodeResult;
import app.camera.CameraController;
import app.camera.OverlayFadeListener;
import app.camera.OverlayView;
import app.util.PreferenceStore;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Keeps no state of its own; every branch reads or writes fields of the activity passed to the
 * constructor.
 */
public final class CaptureResultHandler implements Handler.Callback {
   public final ActivityCapture activity;

   public CaptureResultHandler(ActivityCapture activity) {
      this.activity = activity;
   }

   @Override
   public final boolean handleMessage(Message msg) {
      ActivityCapture capture = this.activity;
      // The message's what code picks the branch; codes 3, 5, 6, 7 and any unknown code go
      // straight to the final return with no side effects.
      switch(msg.what) {
         case 1:
            ActivityCapture.c_2 state = capture.m;
            if(state != ActivityCapture.c_2.PREVIEW) {
               if(state != ActivityCapture.c_2.DECODING) {
                  break;
               }
            }

            CameraController controller = CameraController.instance;
            controller.getClass();
            break;
         case 2:
            ActivityCapture.c_2 currentState = capture.m;
            ActivityCapture.c_2 stopped = ActivityCapture.c_2.STOPPED;
            if(currentState != stopped) {
               // A frame message carries the raw preview bytes in obj, the frame width in arg1 and
               // the height in arg2.
               byte[] imageData = (byte[])msg.obj;
               int imageWidth = msg.arg1;
               int imageHeight = msg.arg2;
               Arrays.toString(imageData);
               // A decode thread starts only while s is below t and m is still not STOPPED;
               // otherwise the frame is dropped, so frames queued after a result never start new
               // work.
               if(ActivityCapture.s < ActivityCapture.t && capture.m != stopped) {
                  ActivityCapture.a_2 decodeTask = new ActivityCapture.a_2(capture, imageData, imageWidth, imageHeight);
                  (new Thread(decodeTask)).start();
               }
            }
            break;
         case 3:
         case 5:
         case 6:
         case 7:
         default:
            break;
         case 4:
            capture.c();
            break;
         case 8:
            // Setting STOPPED before anything else makes frame messages still in the queue skip
            // decoding while this result is handled.
            capture.m = ActivityCapture.c_2.STOPPED;
            BarcodeScanner.b_2 result = (BarcodeScanner.b_2)msg.obj;
            byte[] bytes = null;
            if(result != null) {
               bytes = result.a;
            }

            try {
               new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
               int length = bytes.length;

               for(int i = 0; i < length; ++i) {
                  byte value = bytes[i];
               }
            }

            BarcodeResult barcodeResult = null;
            int type = result.b;
            // Only types 12 and 13 produce a BarcodeResult; any other type leaves it null, so no
            // extra and no tone are added, yet the activity still finishes when the type is not
            // negative.
            switch(type) {
               case 12:
                  barcodeResult = new BarcodeResult(20001, bytes);
                  break;
               case 13:
                  barcodeResult = new BarcodeResult(20002, bytes);
            }

            CameraController cameraController = CameraController.instance;
            // With no controller, one is created for this activity and the activity's c() is
            // called, so the preview-size lookup below has an instance to read.
            if(cameraController == null) {
               if(cameraController == null) {
                  CameraController.instance = new CameraController(capture);
               }

               capture.c();
            }

            // The overlay is drawn only when the result carries located points in e, a camera is
            // open so its preview size is known, and the overlay mode n is OM_MWOVERLAY.
            if(result.e != null) {
               Point previewSize = null;
               Camera camera = CameraController.instance.camera;
               if(camera != null) {
                  Camera.Size size = camera.getParameters().getPreviewSize();
                  int width = size.width;
                  int height = size.height;
                  previewSize = new Point(width, height);
               }

               if(previewSize != null) {
                  if(ActivityCapture.n == ActivityCapture.b_2.OM_MWOVERLAY) {
                     PointF[] points = result.e.a;
                     int width = result.c;
                     int height = result.d;
                     OverlayView overlay = OverlayView.instance;
                     overlay.width = width;
                     overlay.height = height;
                     overlay.setVisibility(View.VISIBLE);
                     WindowManager windowManager = ((Activity)OverlayView.context).getWindowManager();
                     Display display = windowManager.getDefaultDisplay();
                     int rotation = display.getRotation();

                     // The overlay is given the result's own array, so the loops below change the
                     // points in place; both loops read four entries, so the array must hold at
                     // least four.
                     OverlayView.instance.points = points;
                     // mirror the located points for the rotated orientations
                     switch(rotation) {
                     // getRotation returns Surface constants, 2 being ROTATION_180 and 3
                     // ROTATION_270; rotations 0 and 1 leave the points as located. Both cases
                     // flip each point to (width - x, height - y): for a 640x480 result, (100, 50)
                     // becomes (540, 430).
                     case 2:
                        int index = 0;

                        for(int count = 4; index < count; ++index) {
                           PointF innerPoint = OverlayView.instance.points[index];
                           PointF outerPoint = points[index];
                           float maxX = (float)width;
                           // innerPoint and outerPoint are the same object here, so x is replaced
                           // before y is computed; y reads only its own coordinate, so the result
                           // is unaffected.
                           innerPoint.x = maxX - outerPoint.x;
                           innerPoint = OverlayView.instance.points[index];
                           outerPoint = points[index];
                           float maxY = (float)height;
                           innerPoint.y = maxY - outerPoint.y;
                        }
                        break;
                     case 3:
                        int i = 0;

                        for(int j = 4; i < j; ++i) {
                           PointF innerPoint = OverlayView.instance.points[i];
                           PointF outterPoint = points[i];
                           float x = width - outterPoint.x;
                           innerPoint.x = x;
                           innerPoint = OverlayView.instance.points[i];
                           outterPoint = points[i];
                           float y = height - outterPoint.y;
                           innerPoint.y = y;
                        }
                     }

                     // Cancelling and resetting a running fade lets a new result restart it from
                     // fully visible instead of continuing an earlier one.
                     Animation animation = OverlayView.instance.getAnimation();
                     if(animation != null) {
                        animation.cancel();
                        animation.reset();
                     }

                     // The overlay fades from opaque to transparent over 500 ms; setFillAfter
                     // keeps it transparent once the animation ends, and OverlayFadeListener gets
                     // its callbacks.
                     animation = new AlphaAnimation(1.0F, 0.0F);
                     animation.setDuration(500L);
                     animation.setFillAfter(true);
                     animation.setAnimationListener(new OverlayFadeListener());
                     OverlayView.instance.startAnimation(animation);
                     // postInvalidate queues a redraw that may be requested from any thread, so
                     // the moved points get painted.
                     OverlayView.instance.postInvalidate();
                  }
               }
            }

            if(type >= 0) {
               Intent intent = capture.getIntent();
               if(barcodeResult != null) {
                  // The result goes back to the caller under the "barcodedata" key of the intent
                  // that started this activity.
                  intent.putExtra("barcodedata", barcodeResult);
                  String soundPreference = PreferenceStore.getPreference("userPref_soundScannerReader");
                  // The tone plays when the sound preference reads "enabled" or is empty.
                  if("enabled".equals(soundPreference) || soundPreference.equals("")) {
                     try {
                        // ToneGenerator's constructor throws RuntimeException when a generator
                        // cannot be created; catching it keeps a missing beep from stopping result
                        // delivery. The 200 passed to startTone is the duration in milliseconds.
                        ToneGenerator toneGenerator = new ToneGenerator(4, 100);
                        toneGenerator.startTone(71, 200);
                     } catch (RuntimeException e) {
                     }
                  }
               }

               intent.putExtra("extra_parameter_origin", ActivityCapture.class.getCanonicalName());
               // When the activity is embedded in a parent, the result has to be set on the parent
               // for the caller to receive it; -1 is Activity.RESULT_OK.
               if(capture.getParent() == null) {
                  capture.setResult(-1, intent);
               } else {
                  capture.getParent().setResult(-1, intent);
               }

               capture.finish();
            }
      }

      // Returning false lets the Handler go on to run its own handleMessage after this callback.
      return false;
   }
}
