/*
 * Field-injection helper that assigns an ImageManager to an ImageChooser's imageManager field
 * after the chooser exists.
 */
package co.seldarel.squadr.managers;

import dagger.MembersInjector;

public final class ImageChooserMembersInjector {
  public static void injectImageManager(ImageChooser instance, ImageManager imageManager) {
    instance.imageManager = imageManager;
  }
}
