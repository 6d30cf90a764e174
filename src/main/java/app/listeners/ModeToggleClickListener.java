/*
 * Button handler that steps the capture activity's zoom index through 0, 1, 2 and back to 0,
 * creates the camera controller if there is none, and applies the matching zoom level.
 */
package app.listeners;

import android.view.View;

import com.manateeworks.cameraDemo.ActivityCapture;

import app.camera.CameraController;

public final class ModeToggleClickListener implements View.OnClickListener {
   public final ActivityCapture activity;

   public ModeToggleClickListener(ActivityCapture activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      // cycles through the three zoom steps
      this.activity.i++;
      // Wraps after the third step: from 2 the increment gives 3, which resets to 0.
      if(this.activity.i > 2) {
         this.activity.i = 0;
      }

      CameraController controller = CameraController.instance;
      // With no controller, one is created for the activity and the activity's c() is called
      // before the zoom is set.
      if(controller == null) {
         controller = CameraController.instance;
         if(controller == null) {
            CameraController.instance = new CameraController(this.activity);
         }

         this.activity.c();
      }

      switch(this.activity.i) {
      // Index 0 uses the fixed level 100; indexes 1 and 2 use the activity's j and k.
      case 0:
         controller = CameraController.instance;
         controller.setZoomLevel(100);
         break;
      case 1:
         controller = CameraController.instance;
         controller.setZoomLevel(this.activity.j);
         break;
      case 2:
         controller = CameraController.instance;
         controller.setZoomLevel(this.activity.k);
         break;
      }

   }
}
