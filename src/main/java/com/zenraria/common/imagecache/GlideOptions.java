/*
 * Extends Glide's RequestOptions so that every builder step returns GlideOptions, and a chain such
 * as centerCropTransform().placeholder(id).override(200) keeps the subclass type to the end. The
 * static xxxOf, bitmapTransform and option methods start a chain from a fresh instance. The six
 * parameterless presets are built once on first call, stored in static fields and autoClone'd, so
 * a caller who changes a preset gets a changed copy while the shared instance stays as built. Each
 * overriding method calls the RequestOptions version and casts the result back.
 */
package com.zenraria.common.imagecache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {
  /**
   * One field per parameterless preset factory below; each stays null until its factory's first
   * call and is then returned on every later call.
   */
  private static GlideOptions fitCenterOptions;

  private static GlideOptions centerInsideOptions;

  private static GlideOptions centerCropOptions;

  private static GlideOptions circleCropOptions;

  private static GlideOptions noTransformationOptions;

  private static GlideOptions noAnimationOptions;

  @CheckResult
  @NonNull
  public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0.0, to = 1.0) float value) {
    // Scales the loaded size by a factor in 0..1; for example, 0.5 on a 400 × 300 target loads at
    // 200 × 150.
    return new GlideOptions().sizeMultiplier(value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy value) {
    return new GlideOptions().diskCacheStrategy(value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions priorityOf(@NonNull Priority value) {
    return new GlideOptions().priority(value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions placeholderOf(@Nullable Drawable value) {
    return new GlideOptions().placeholder(value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions placeholderOf(@DrawableRes int value) {
    // The int overloads take a drawable resource id, while the Drawable overloads take a ready
    // instance; both set the image shown while loading.
    return new GlideOptions().placeholder(value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions errorOf(@Nullable Drawable value) {
    return new GlideOptions().error(value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions errorOf(@DrawableRes int value) {
    return new GlideOptions().error(value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache) {
    return new GlideOptions().skipMemoryCache(skipMemoryCache);
  }

  @CheckResult
  @NonNull
  public static GlideOptions overrideOf(@IntRange(from = 0) int width,
      @IntRange(from = 0) int height) {
    // Fixes the load to width × height pixels instead of the target's measured size. The
    // single-argument overload below uses one value for both, so overrideOf(100) means 100 × 100.
    return new GlideOptions().override(width, height);
  }

  @CheckResult
  @NonNull
  public static GlideOptions overrideOf(@IntRange(from = 0) int size) {
    return new GlideOptions().override(size);
  }

  @CheckResult
  @NonNull
  public static GlideOptions signatureOf(@NonNull Key signature) {
    return new GlideOptions().signature(signature);
  }

  @CheckResult
  @NonNull
  public static GlideOptions fitCenterTransform() {
      // The preset is built on first call and autoClone'd before being stored, so edits through
      // the returned instance land on a copy and later calls still get plain fitCenter.
      if (fitCenterOptions == null) {
        fitCenterOptions = new GlideOptions().fitCenter().autoClone();
      }

      return fitCenterOptions;
  }

  @CheckResult
  @NonNull
  public static GlideOptions centerInsideTransform() {
      if (centerInsideOptions == null) {
        centerInsideOptions = new GlideOptions().centerInside().autoClone();
      }

      return centerInsideOptions;
  }

  @CheckResult
  @NonNull
  public static GlideOptions centerCropTransform() {
      if (centerCropOptions == null) {
        centerCropOptions = new GlideOptions().centerCrop().autoClone();
      }

      return centerCropOptions;
  }

  @CheckResult
  @NonNull
  public static GlideOptions circleCropTransform() {
      if (circleCropOptions == null) {
        circleCropOptions = new GlideOptions().circleCrop().autoClone();
      }

      return circleCropOptions;
  }

  @CheckResult
  @NonNull
  public static GlideOptions bitmapTransform(@NonNull Transformation<Bitmap> value) {
    // Unlike the presets, each call builds a new instance, because the result depends on the
    // transformation passed.
    return new GlideOptions().transform(value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions noTransformation() {
      if (noTransformationOptions == null) {
        // dontTransform clears the transformations on these options, so this preset asks for no
        // crop or fit.
        noTransformationOptions = new GlideOptions().dontTransform().autoClone();
      }

      return noTransformationOptions;
  }

  @CheckResult
  @NonNull
  public static <T> GlideOptions option(@NonNull Option<T> option, @NonNull T value) {
    // Sets one typed Option; the shared T ties the value's type to the option's type.
    return new GlideOptions().set(option, value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions decodeTypeOf(@NonNull Class<?> value) {
    return new GlideOptions().decode(value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions formatOf(@NonNull DecodeFormat value) {
    return new GlideOptions().format(value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions frameOf(@IntRange(from = 0) long value) {
    // The time is in microseconds; for example, 2,000,000 picks the video frame near the
    // two-second mark.
    return new GlideOptions().frame(value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions downsampleOf(@NonNull DownsampleStrategy value) {
    return new GlideOptions().downsample(value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions timeoutOf(@IntRange(from = 0) int value) {
    return new GlideOptions().timeout(value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions encodeQualityOf(@IntRange(from = 0, to = 100) int value) {
    // Quality runs 0..100 and matters when the bitmap is encoded with a lossy format.
    return new GlideOptions().encodeQuality(value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat value) {
    return new GlideOptions().encodeFormat(value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions noAnimation() {
      if (noAnimationOptions == null) {
        // Follows the same lazy, autoClone'd pattern as the transform presets, here with
        // animations turned off.
        noAnimationOptions = new GlideOptions().dontAnimate().autoClone();
      }

      return noAnimationOptions;
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions sizeMultiplier(
      @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    // The cast holds because the base method returns this instance or, when auto-cloning, a clone
    // of it. A clone keeps the runtime class GlideOptions.
    return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions useAnimationPool(boolean flag) {
    return (GlideOptions) super.useAnimationPool(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions onlyRetrieveFromCache(boolean flag) {
    // With true, the request is served only from the memory or disk cache and fails instead of
    // fetching the source.
    return (GlideOptions) super.onlyRetrieveFromCache(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions priority(@NonNull Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions placeholder(@Nullable Drawable drawable) {
    return (GlideOptions) super.placeholder(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions placeholder(@DrawableRes int resourceId) {
    return (GlideOptions) super.placeholder(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions fallback(@Nullable Drawable drawable) {
    // The fallback appears when the model is null. The placeholder covers the loading period and
    // the error image covers a failed load.
    return (GlideOptions) super.fallback(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions fallback(@DrawableRes int resourceId) {
    return (GlideOptions) super.fallback(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions error(@Nullable Drawable drawable) {
    return (GlideOptions) super.error(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions error(@DrawableRes int resourceId) {
    return (GlideOptions) super.error(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions theme(@Nullable Resources.Theme theme) {
    // Glide uses this theme when it resolves the drawable resource ids given for placeholder,
    // error and fallback.
    return (GlideOptions) super.theme(theme);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions skipMemoryCache(boolean skipMemoryCache) {
    return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions override(int size) {
    return (GlideOptions) super.override(size);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions signature(@NonNull Key signature) {
    // The signature becomes part of the cache key, so changing it makes a cached image for the
    // same model miss.
    return (GlideOptions) super.signature(signature);
  }

  @Override
  @CheckResult
  public final GlideOptions clone() {
    // Returns a copy whose later changes leave this instance untouched; the cast works because a
    // clone keeps the runtime class.
    return (GlideOptions) super.clone();
  }

  @Override
  @CheckResult
  @NonNull
  public final <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
    return (GlideOptions) super.set(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions decode(@NonNull Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
    return (GlideOptions) super.encodeFormat(compressFormat);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
    return (GlideOptions) super.encodeQuality(quality);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions frame(@IntRange(from = 0) long frameTimeMicros) {
    return (GlideOptions) super.frame(frameTimeMicros);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions format(@NonNull DecodeFormat format) {
    return (GlideOptions) super.format(format);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions disallowHardwareConfig() {
    // Stops Glide from decoding into hardware bitmaps, whose pixels app code cannot read directly.
    return (GlideOptions) super.disallowHardwareConfig();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
    return (GlideOptions) super.downsample(downsampleStrategy);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions timeout(@IntRange(from = 0) int timeout) {
    return (GlideOptions) super.timeout(timeout);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions optionalCenterCrop() {
    // The optional variants apply the crop only to resource types that have a matching
    // transformation. centerCrop() instead requires one, so the load fails for types without it.
    return (GlideOptions) super.optionalCenterCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions fitCenter() {
    return (GlideOptions) super.fitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions centerInside() {
    return (GlideOptions) super.centerInside();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions optionalCircleCrop() {
    return (GlideOptions) super.optionalCircleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions circleCrop() {
    return (GlideOptions) super.circleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  @Override
  @SafeVarargs
  @CheckResult
  @NonNull
  public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    // Applies all the given transformations in the order passed, as one combined transformation.
    return (GlideOptions) super.transforms(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.optionalTransform(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public final <T> GlideOptions optionalTransform(@NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation) {
    return (GlideOptions) super.optionalTransform(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public final <T> GlideOptions transform(@NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation) {
    return (GlideOptions) super.transform(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions dontTransform() {
    return (GlideOptions) super.dontTransform();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions dontAnimate() {
    return (GlideOptions) super.dontAnimate();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> o) {
    // Copies the settings present in o over this instance's, so the options applied last win for
    // the fields they set.
    return (GlideOptions) super.apply(o);
  }

  @Override
  @NonNull
  public final GlideOptions lock() {
    // After lock, any further change to this instance throws an exception. The presets use
    // autoClone instead, so that edits produce copies.
    return (GlideOptions) super.lock();
  }

  @Override
  @NonNull
  public final GlideOptions autoClone() {
    // Locks this instance and sets it to clone itself on each later change, returning the changed
    // copy. This is what keeps the static presets unchanged.
    return (GlideOptions) super.autoClone();
  }
}
