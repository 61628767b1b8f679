/*
 * Gives typed access to the views of the topic_card layout, whose root is a MaterialCardView
 * holding overline, title and subtitle text views. Both inflate methods funnel into bind. bind
 * checks that every required child exists before building the immutable holder, so callers either
 * get a fully populated binding or an exception naming the first missing view.
 */
package com.allanor.dailybibleinspirations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.allanor.dailybibleinspirations.R;

public final class TopicCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView topicContainer;

  @NonNull
  public final TextView topicOverline;

  @NonNull
  public final TextView topicSubtitle;

  @NonNull
  public final TextView topicTitle;

  private TopicCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView topicContainer, @NonNull TextView topicOverline,
      @NonNull TextView topicSubtitle, @NonNull TextView topicTitle) {
    this.rootView = rootView;
    this.topicContainer = topicContainer;
    this.topicOverline = topicOverline;
    this.topicSubtitle = topicSubtitle;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the card itself rather than the parent, so
    // bind receives the layout root; attaching is done by hand below, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.topic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as the container, so topicContainer and rootView are the same object; a
      // root of any other type fails this cast.
      MaterialCardView topicContainer = (MaterialCardView) rootView;

      id = R.id.topic_overline;
      TextView topicOverline = rootView.findViewById(id);
      if (topicOverline == null) {
        break missingId;
      }

      id = R.id.topic_subtitle;
      TextView topicSubtitle = rootView.findViewById(id);
      if (topicSubtitle == null) {
        break missingId;
      }

      id = R.id.topic_title;
      TextView topicTitle = rootView.findViewById(id);
      if (topicTitle == null) {
        break missingId;
      }

      return new TopicCardBinding((MaterialCardView) rootView, topicContainer, topicOverline,
          topicSubtitle, topicTitle);
    }
    // id still holds the value from the lookup that broke out, e.g. topic_subtitle when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
