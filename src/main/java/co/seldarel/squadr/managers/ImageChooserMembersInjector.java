package co.seldarel.squadr.managers;

import c.b_2;

public final class ImageChooserMembersInjector implements b_2<ImageChooser> {
  /**
   * This writes the field directly, so imageManager must stay visible to this package. No null
   * check is made.
   */
  public static void injectImageManager(ImageChooser instance, ImageManager imageManager) {
    instance.imageManager = imageManager;
  }
}
