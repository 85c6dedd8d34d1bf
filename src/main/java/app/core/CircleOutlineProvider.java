/*
 * Gives a rounded image view a circular outline, which the framework uses for shadows and
 * clipping. The circle is sized from the view's corner dimensions and centred on its bounds.
 */
package app.core;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import dralalio.launcher.ui.RoundedImageView;

public final class CircleOutlineProvider extends ViewOutlineProvider {

  public final RoundedImageView imageView;

  public CircleOutlineProvider(RoundedImageView imageView) {
    super();
    this.imageView = imageView;
  }

  // Circle centred in the view, its diameter the smaller of the two sizes.
  @Override
  public final void getOutline(View view, Outline outline) {
    RoundedImageView imageView = this.imageView;
    double radius = Math.min(imageView.cornerWidth, imageView.cornerHeight) / 2.0;
    double left = imageView.getWidth() / 2.0 - radius;
    double top = imageView.getHeight() / 2.0 - radius;
    double right = imageView.getWidth() / 2.0 + radius;
    double bottom = imageView.getHeight() / 2.0 + radius;
    // Each edge is rounded up: a view 101 pixels wide with corners 50 and 60 gives radius 25 and
    // edges 25.5 and 75.5, which become 26 and 76.
    outline.setOval((int) Math.ceil(left), (int) Math.ceil(top), (int) Math.ceil(right),
            (int) Math.ceil(bottom));
  }
}
