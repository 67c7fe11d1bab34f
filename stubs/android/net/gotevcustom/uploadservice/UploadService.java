/*
 * Stand-in for the app's customised copy of gotev's upload service (net.gotevcustom, not served):
 * hands on to the served net.gotev.uploadservice.UploadService.
 */
package net.gotevcustom.uploadservice;

public final class UploadService {

  private UploadService() {
  }

  public static void stopUpload(String uploadId) {
    net.gotev.uploadservice.UploadService.stopUpload(uploadId);
  }
}
