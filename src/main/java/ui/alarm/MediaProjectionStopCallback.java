package ui.alarm;

import android.media.projection.MediaProjection;

import com.evdanix.app.zalnebex.services.RecordService;

public final class MediaProjectionStopCallback extends MediaProjection.Callback {
   public final RecordService service;

   public MediaProjectionStopCallback(RecordService service) {
      this.service = service;
   }

   @Override
   public final void onStop() {
      super.onStop();
      // Once the projection stops, the service cannot capture anything more, so it stops itself.
      this.service.stopSelf();
   }
}
