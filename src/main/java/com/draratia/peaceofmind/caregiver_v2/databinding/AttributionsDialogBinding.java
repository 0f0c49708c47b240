/*
 * Binds the attributions dialog layout: a ConstraintLayout root holding a title TextView and
 * seventeen attribution entries, each a TextView paired with a CardView frame. inflate loads the
 * layout and passes its root to bind. bind fetches all thirty-five children by id, one after
 * another, and only then constructs the holder. The first lookup that returns null stops the
 * sequence and raises a NullPointerException carrying that id's resource name, so a partly bound
 * holder is never produced. Once built, every field is final and fixed to the views of that one
 * inflation.
 */
package com.draratia.peaceofmind.caregiver_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draratia.peaceofmind.caregiver_v2.R;

public final class AttributionsDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts the
   * view it receives to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Text part of an entry, paired by name with the CardView field that follows it, whose name adds
   * Frame; bind resolves the two one after the other.
   */
  @NonNull
  public final TextView attributionBecris;

  /**
   * Required like its text view: bind throws if this view is absent, even when the text view
   * exists.
   */
  @NonNull
  public final CardView attributionBecrisFrame;

  @NonNull
  public final TextView attributionBqlqn;

  @NonNull
  public final CardView attributionBqlqnFrame;

  @NonNull
  public final TextView attributionDaveGandy;

  @NonNull
  public final CardView attributionDaveGandyFrame;

  /**
   * The only view without a Frame partner; it is bound and required in the same way as the
   * entries.
   */
  @NonNull
  public final TextView attributionDialogTitle;

  @NonNull
  public final TextView attributionDmitri13;

  @NonNull
  public final CardView attributionDmitri13Frame;

  @NonNull
  public final TextView attributionFlaticon;

  @NonNull
  public final CardView attributionFlaticonFrame;

  @NonNull
  public final TextView attributionFreepik;

  @NonNull
  public final CardView attributionFreepikFrame;

  @NonNull
  public final TextView attributionGoodWare;

  @NonNull
  public final CardView attributionGoodWareFrame;

  @NonNull
  public final TextView attributionGoogle;

  @NonNull
  public final CardView attributionGoogleFrame;

  @NonNull
  public final TextView attributionPhoto3idea;

  @NonNull
  public final CardView attributionPhoto3ideaFrame;

  @NonNull
  public final TextView attributionPixelPerfect;

  @NonNull
  public final CardView attributionPixelPerfectFrame;

  @NonNull
  public final TextView attributionPixelmeetup;

  @NonNull
  public final CardView attributionPixelmeetupFrame;

  @NonNull
  public final TextView attributionPrettycons;

  @NonNull
  public final CardView attributionPrettyconsFrame;

  @NonNull
  public final TextView attributionRoundIcons;

  @NonNull
  public final CardView attributionRoundIconsFrame;

  @NonNull
  public final TextView attributionSmashicons;

  @NonNull
  public final CardView attributionSmashiconsFrame;

  @NonNull
  public final TextView attributionThoseIcons;

  @NonNull
  public final CardView attributionThoseIconsFrame;

  @NonNull
  public final TextView attributionTurkkub;

  @NonNull
  public final CardView attributionTurkkubFrame;

  @NonNull
  public final TextView attributionVectorsMarket;

  @NonNull
  public final CardView attributionVectorsMarketFrame;

  /**
   * Private, so instances come only from bind, which ensures all thirty-six arguments are
   * non-null. The parameter order must match the argument order of the call in bind: most
   * parameters share a type, so a swap would still compile.
   */
  private AttributionsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attributionBecris, @NonNull CardView attributionBecrisFrame,
      @NonNull TextView attributionBqlqn, @NonNull CardView attributionBqlqnFrame,
      @NonNull TextView attributionDaveGandy, @NonNull CardView attributionDaveGandyFrame,
      @NonNull TextView attributionDialogTitle, @NonNull TextView attributionDmitri13,
      @NonNull CardView attributionDmitri13Frame, @NonNull TextView attributionFlaticon,
      @NonNull CardView attributionFlaticonFrame, @NonNull TextView attributionFreepik,
      @NonNull CardView attributionFreepikFrame, @NonNull TextView attributionGoodWare,
      @NonNull CardView attributionGoodWareFrame, @NonNull TextView attributionGoogle,
      @NonNull CardView attributionGoogleFrame, @NonNull TextView attributionPhoto3idea,
      @NonNull CardView attributionPhoto3ideaFrame, @NonNull TextView attributionPixelPerfect,
      @NonNull CardView attributionPixelPerfectFrame, @NonNull TextView attributionPixelmeetup,
      @NonNull CardView attributionPixelmeetupFrame, @NonNull TextView attributionPrettycons,
      @NonNull CardView attributionPrettyconsFrame, @NonNull TextView attributionRoundIcons,
      @NonNull CardView attributionRoundIconsFrame, @NonNull TextView attributionSmashicons,
      @NonNull CardView attributionSmashiconsFrame, @NonNull TextView attributionThoseIcons,
      @NonNull CardView attributionThoseIconsFrame, @NonNull TextView attributionTurkkub,
      @NonNull CardView attributionTurkkubFrame, @NonNull TextView attributionVectorsMarket,
      @NonNull CardView attributionVectorsMarketFrame) {
    // Plain field assignments; no view is touched, so building the holder has no effect on the
    // layout.
    this.rootView = rootView;
    this.attributionBecris = attributionBecris;
    this.attributionBecrisFrame = attributionBecrisFrame;
    this.attributionBqlqn = attributionBqlqn;
    this.attributionBqlqnFrame = attributionBqlqnFrame;
    this.attributionDaveGandy = attributionDaveGandy;
    this.attributionDaveGandyFrame = attributionDaveGandyFrame;
    this.attributionDialogTitle = attributionDialogTitle;
    this.attributionDmitri13 = attributionDmitri13;
    this.attributionDmitri13Frame = attributionDmitri13Frame;
    this.attributionFlaticon = attributionFlaticon;
    this.attributionFlaticonFrame = attributionFlaticonFrame;
    this.attributionFreepik = attributionFreepik;
    this.attributionFreepikFrame = attributionFreepikFrame;
    this.attributionGoodWare = attributionGoodWare;
    this.attributionGoodWareFrame = attributionGoodWareFrame;
    this.attributionGoogle = attributionGoogle;
    this.attributionGoogleFrame = attributionGoogleFrame;
    this.attributionPhoto3idea = attributionPhoto3idea;
    this.attributionPhoto3ideaFrame = attributionPhoto3ideaFrame;
    this.attributionPixelPerfect = attributionPixelPerfect;
    this.attributionPixelPerfectFrame = attributionPixelPerfectFrame;
    this.attributionPixelmeetup = attributionPixelmeetup;
    this.attributionPixelmeetupFrame = attributionPixelmeetupFrame;
    this.attributionPrettycons = attributionPrettycons;
    this.attributionPrettyconsFrame = attributionPrettyconsFrame;
    this.attributionRoundIcons = attributionRoundIcons;
    this.attributionRoundIconsFrame = attributionRoundIconsFrame;
    this.attributionSmashicons = attributionSmashicons;
    this.attributionSmashiconsFrame = attributionSmashiconsFrame;
    this.attributionThoseIcons = attributionThoseIcons;
    this.attributionThoseIconsFrame = attributionThoseIconsFrame;
    this.attributionTurkkub = attributionTurkkub;
    this.attributionTurkkubFrame = attributionTurkkubFrame;
    this.attributionVectorsMarket = attributionVectorsMarket;
    this.attributionVectorsMarketFrame = attributionVectorsMarketFrame;
  }

  /**
   * Returns ConstraintLayout rather than View, so callers get layout-specific methods without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttributionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to derive layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttributionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned View is the layout root itself rather
    // than the parent; attaching is then done by hand.
    View root = inflater.inflate(R.layout.attributions_dialog, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException, so
    // callers that attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttributionsDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; it is overwritten before each lookup, so after a failure it
    // still names the view that was missing.
    int id;
    // Every failed check breaks out of this block, and the return at its end is the only exit that
    // does not reach the throw below.
    missingId: {
      // Lookups search the children of rootView and their descendants, not rootView itself, so an
      // id placed on the root element would not be found.
      id = R.id.attribution_becris;
      TextView attributionBecris = ViewBindings.findChildViewById(rootView, id);
      if (attributionBecris == null) {
        break missingId;
      }

      // Each entry's Frame is checked right after its text view. When the text view is missing,
      // the Frame is never looked up, so the error always names the first absent id in this order.
      id = R.id.attribution_becris_frame;
      // findChildViewById is generic, so the CardView type is enforced only by the cast at this
      // assignment; a view of another class under this id fails with ClassCastException.
      CardView attributionBecrisFrame = ViewBindings.findChildViewById(rootView, id);
      if (attributionBecrisFrame == null) {
        break missingId;
      }

      id = R.id.attribution_bqlqn;
      TextView attributionBqlqn = ViewBindings.findChildViewById(rootView, id);
      if (attributionBqlqn == null) {
        break missingId;
      }

      id = R.id.attribution_bqlqn_frame;
      CardView attributionBqlqnFrame = ViewBindings.findChildViewById(rootView, id);
      if (attributionBqlqnFrame == null) {
        break missingId;
      }

      id = R.id.attribution_dave_gandy;
      TextView attributionDaveGandy = ViewBindings.findChildViewById(rootView, id);
      if (attributionDaveGandy == null) {
        break missingId;
      }

      id = R.id.attribution_dave_gandy_frame;
      CardView attributionDaveGandyFrame = ViewBindings.findChildViewById(rootView, id);
      if (attributionDaveGandyFrame == null) {
        break missingId;
      }

      // The title lookup sits between entry pairs because the sequence follows the id names in
      // alphabetical order. Reordering would change only which id is reported when several are
      // missing.
      id = R.id.attribution_dialog_title;
      TextView attributionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (attributionDialogTitle == null) {
        break missingId;
      }

      id = R.id.attribution_dmitri13;
      TextView attributionDmitri13 = ViewBindings.findChildViewById(rootView, id);
      if (attributionDmitri13 == null) {
        break missingId;
      }

      id = R.id.attribution_dmitri13_frame;
      CardView attributionDmitri13Frame = ViewBindings.findChildViewById(rootView, id);
      if (attributionDmitri13Frame == null) {
        break missingId;
      }

      // Example: with two ids absent, only the one checked earlier appears in the message; the
      // later one surfaces only after the first is restored.
      id = R.id.attribution_flaticon;
      TextView attributionFlaticon = ViewBindings.findChildViewById(rootView, id);
      if (attributionFlaticon == null) {
        break missingId;
      }

      id = R.id.attribution_flaticon_frame;
      CardView attributionFlaticonFrame = ViewBindings.findChildViewById(rootView, id);
      if (attributionFlaticonFrame == null) {
        break missingId;
      }

      id = R.id.attribution_freepik;
      TextView attributionFreepik = ViewBindings.findChildViewById(rootView, id);
      if (attributionFreepik == null) {
        break missingId;
      }

      id = R.id.attribution_freepik_frame;
      CardView attributionFreepikFrame = ViewBindings.findChildViewById(rootView, id);
      if (attributionFreepikFrame == null) {
        break missingId;
      }

      // A failure at any later step leaves the views found so far unused. Lookups do not change
      // the hierarchy, so nothing needs undoing before the throw.
      id = R.id.attribution_good_ware;
      TextView attributionGoodWare = ViewBindings.findChildViewById(rootView, id);
      if (attributionGoodWare == null) {
        break missingId;
      }

      id = R.id.attribution_good_ware_frame;
      CardView attributionGoodWareFrame = ViewBindings.findChildViewById(rootView, id);
      if (attributionGoodWareFrame == null) {
        break missingId;
      }

      id = R.id.attribution_google;
      TextView attributionGoogle = ViewBindings.findChildViewById(rootView, id);
      if (attributionGoogle == null) {
        break missingId;
      }

      id = R.id.attribution_google_frame;
      CardView attributionGoogleFrame = ViewBindings.findChildViewById(rootView, id);
      if (attributionGoogleFrame == null) {
        break missingId;
      }

      id = R.id.attribution_photo3idea;
      TextView attributionPhoto3idea = ViewBindings.findChildViewById(rootView, id);
      if (attributionPhoto3idea == null) {
        break missingId;
      }

      id = R.id.attribution_photo3idea_frame;
      CardView attributionPhoto3ideaFrame = ViewBindings.findChildViewById(rootView, id);
      if (attributionPhoto3ideaFrame == null) {
        break missingId;
      }

      id = R.id.attribution_pixel_perfect;
      TextView attributionPixelPerfect = ViewBindings.findChildViewById(rootView, id);
      if (attributionPixelPerfect == null) {
        break missingId;
      }

      id = R.id.attribution_pixel_perfect_frame;
      CardView attributionPixelPerfectFrame = ViewBindings.findChildViewById(rootView, id);
      if (attributionPixelPerfectFrame == null) {
        break missingId;
      }

      id = R.id.attribution_pixelmeetup;
      TextView attributionPixelmeetup = ViewBindings.findChildViewById(rootView, id);
      if (attributionPixelmeetup == null) {
        break missingId;
      }

      id = R.id.attribution_pixelmeetup_frame;
      CardView attributionPixelmeetupFrame = ViewBindings.findChildViewById(rootView, id);
      if (attributionPixelmeetupFrame == null) {
        break missingId;
      }

      id = R.id.attribution_prettycons;
      TextView attributionPrettycons = ViewBindings.findChildViewById(rootView, id);
      if (attributionPrettycons == null) {
        break missingId;
      }

      id = R.id.attribution_prettycons_frame;
      CardView attributionPrettyconsFrame = ViewBindings.findChildViewById(rootView, id);
      if (attributionPrettyconsFrame == null) {
        break missingId;
      }

      id = R.id.attribution_round_icons;
      TextView attributionRoundIcons = ViewBindings.findChildViewById(rootView, id);
      if (attributionRoundIcons == null) {
        break missingId;
      }

      id = R.id.attribution_round_icons_frame;
      CardView attributionRoundIconsFrame = ViewBindings.findChildViewById(rootView, id);
      if (attributionRoundIconsFrame == null) {
        break missingId;
      }

      // Nothing here caches results, so each bind call on the same root repeats all thirty-five
      // searches and returns a new holder.
      id = R.id.attribution_smashicons;
      TextView attributionSmashicons = ViewBindings.findChildViewById(rootView, id);
      if (attributionSmashicons == null) {
        break missingId;
      }

      id = R.id.attribution_smashicons_frame;
      CardView attributionSmashiconsFrame = ViewBindings.findChildViewById(rootView, id);
      if (attributionSmashiconsFrame == null) {
        break missingId;
      }

      id = R.id.attribution_those_icons;
      TextView attributionThoseIcons = ViewBindings.findChildViewById(rootView, id);
      if (attributionThoseIcons == null) {
        break missingId;
      }

      id = R.id.attribution_those_icons_frame;
      CardView attributionThoseIconsFrame = ViewBindings.findChildViewById(rootView, id);
      if (attributionThoseIconsFrame == null) {
        break missingId;
      }

      id = R.id.attribution_turkkub;
      TextView attributionTurkkub = ViewBindings.findChildViewById(rootView, id);
      if (attributionTurkkub == null) {
        break missingId;
      }

      id = R.id.attribution_turkkub_frame;
      CardView attributionTurkkubFrame = ViewBindings.findChildViewById(rootView, id);
      if (attributionTurkkubFrame == null) {
        break missingId;
      }

      id = R.id.attribution_vectors_market;
      TextView attributionVectorsMarket = ViewBindings.findChildViewById(rootView, id);
      if (attributionVectorsMarket == null) {
        break missingId;
      }

      // Last lookup; a success here is the only way to reach the constructor call.
      id = R.id.attribution_vectors_market_frame;
      CardView attributionVectorsMarketFrame = ViewBindings.findChildViewById(rootView, id);
      if (attributionVectorsMarketFrame == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups returned non-null. The cast to ConstraintLayout
      // happens after the lookups, so a root of another type passes every check and then fails
      // with ClassCastException.
      return new AttributionsDialogBinding((ConstraintLayout) rootView, attributionBecris,
          attributionBecrisFrame, attributionBqlqn, attributionBqlqnFrame, attributionDaveGandy,
          attributionDaveGandyFrame, attributionDialogTitle, attributionDmitri13,
          attributionDmitri13Frame, attributionFlaticon, attributionFlaticonFrame,
          attributionFreepik, attributionFreepikFrame, attributionGoodWare,
          attributionGoodWareFrame, attributionGoogle, attributionGoogleFrame,
          attributionPhoto3idea, attributionPhoto3ideaFrame, attributionPixelPerfect,
          attributionPixelPerfectFrame, attributionPixelmeetup, attributionPixelmeetupFrame,
          attributionPrettycons, attributionPrettyconsFrame, attributionRoundIcons,
          attributionRoundIconsFrame, attributionSmashicons, attributionSmashiconsFrame,
          attributionThoseIcons, attributionThoseIconsFrame, attributionTurkkub,
          attributionTurkkubFrame, attributionVectorsMarket, attributionVectorsMarketFrame);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example one ending
    // in id/attribution_dialog_title, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is used, so callers of inflate and bind are not forced to
    // catch it, and a layout missing a view fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
