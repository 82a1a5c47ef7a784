/*
 * Lets the user pick an avatar frame from an AvatarsResponse, listed in rows of three cells whose
 * first cell is a "none" entry. Above the list, a preview draws the current avatar as background
 * and the chosen frame as foreground. A cell tap goes through the adapter to selectFrame, which
 * records selectedFrame, redraws the preview and shows the buy button, the OK button, or neither.
 * OK hands the choice to showAvatarUnflagged, and buying checks the requirement and calls
 * updateAvatar. When refreshContent later finds "is_success" in the arguments, it stores the
 * selected name as the current frame in the arguments, the model and the game state.
 */
package org.pelrirel.android.seasons.view.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.custom.widget.BitmapImageView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ProfileActions;
import org.pelrirel.android.seasons.util.ChatAvatars;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.AvatarResponse;
import org.pelrirel.api.seasons.model.AvatarsResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;

public class FramePickerView extends TabViewLayout {
	/**
	 * Cell ids of one row; frameCount (three) drives the adapter's row and index arithmetic.
	 */
	private static final int[] frameIds = { R.id.first_avatar,
			R.id.second_avatar, R.id.third_avatar };
	private static final int frameCount = frameIds.length;
	private AvatarFrameAdapter adapter;
	private ListView framesList;
	private BitmapImageView previewImage;
	private ImageView okButton;
	private Button buyButton;
	/**
	 * Frame last chosen; null for the none cell or before any tap, and getSelectedFrameImage then
	 * gives "".
	 */
	private AvatarResponse selectedFrame;

	@Override
	public RequestHost createController() {
		return createProfileActions();
	}

	public ProfileActions createProfileActions() {
		return new ProfileActions();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.frame_picker_view_layout;
	}

	@Override
	protected void setupViews(View root) {
		resetScroll();
		framesList = (ListView) root.findViewById(R.id.frames_list);
		previewImage = (BitmapImageView) root.findViewById(R.id.preview_image);
		okButton = (ImageView) root.findViewById(R.id.ok_button);
		okButton.setOnClickListener(this);
		buyButton = (Button) root.findViewById(R.id.buy_btn);
		buyButton.setOnClickListener(this);
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.avatar_picker_footer_layout;
	}

	/**
	 * Removing "is_success" makes the success branch run once per flag. The name goes under the
	 * same "frameImage" key that ChangeProfileView's loadFrame reads. That branch only hides the
	 * buttons and leaves the list and preview as they are.
	 */
	@Override
	protected void refreshContent() {
		Bundle params = getArguments();
		if (params.getBoolean("is_success")) {
			params.remove("is_success");
			params.putString("frameImage", getSelectedFrameImage());
			buyButton.setVisibility(View.GONE);
			okButton.setVisibility(View.GONE);
			((AvatarsResponse) model).setCurrentFrame(getSelectedFrameImage());
			showToast(R.string.changes_saved);
			applyFrame();
		} else {
			showPreview();
			selectCurrentFrame();
			setAvatars(((AvatarsResponse) model).getFrames());
		}
	}

	/**
	 * Assumes a dialog fragment whose game state carries a chat response; none of these is
	 * null-checked.
	 */
	private void applyFrame() {
		GameStateView dialog = getDialogFragment();
		((GameStateResponse) dialog.getGameState()).getChatResponse().setAccountChatFrame(getSelectedFrameImage());
	}

	/**
	 * Acts only when a frame was chosen earlier. It finds the same-named entry in the model's
	 * current frame list and selects that instance, which recomputes the preview and buttons. With
	 * no match, selectedFrame stays as it was.
	 */
	private void selectCurrentFrame() {
		if (selectedFrame != null) {
			for (AvatarResponse avatar : ((AvatarsResponse) model).getFrames()) {
				if (avatar.getImageName().equals(getSelectedFrameImage())) {
					selectFrame(avatar);
					return;
				}
			}
		}
	}

	private void showPreview() {
		String avatarImage = ((AvatarsResponse) model).getCurrentAvatar();
		Bitmap smallAvatar = ChatAvatars.getSmallWebpAvatar(getActivity(), avatarImage);
		previewImage.setBackgroundBitmap(smallAvatar);
		String frameImage = ((AvatarsResponse) model).getCurrentFrame();
		Bitmap smallFrame = ChatAvatars.getSmallAvatar(getActivity(), frameImage);
		previewImage.setForegroundBitmap(smallFrame);
	}

	/**
	 * Replaces only the foreground, so the avatar background set by showPreview stays; "" is
	 * passed for the none cell.
	 */
	private void setPreviewFrame(String avatarImage) {
		Bitmap smallAvatar = ChatAvatars.getSmallAvatar(getActivity(), avatarImage);
		previewImage.setForegroundBitmap(smallAvatar);
	}

	/**
	 * The first call builds the adapter and highlights the model's current frame; later calls only
	 * swap the items and keep the highlight the user made.
	 */
	private void setAvatars(List<AvatarResponse> avatars) {
		if (adapter == null) {
			adapter = new AvatarFrameAdapter(getActivity(), avatars);
			adapter.setSelectedImage(((AvatarsResponse) model).getCurrentFrame());
			framesList.setAdapter(adapter);
		} else {
			adapter.setItems(avatars);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean isSubviewOpen() {
		return false;
	}

	/**
	 * Traced with the model's current frame "a": picking "a" hides both buttons, and a frame
	 * priced 50 shows buy with that price. The none cell gives name "" and price 0, so OK shows
	 * unless the current frame is also "".
	 */
	public void selectFrame(AvatarResponse frame) {
		selectedFrame = frame;
		String frameImage = (frame != null) ? frame.getImageName() : "";
		setPreviewFrame(frameImage);
		int buyPrice = (frame == null) ? 0 : frame.getPrice();
		if (frameImage != null && frameImage.equals(((AvatarsResponse) model)
				.getCurrentFrame())) {
			buyButton.setVisibility(View.GONE);
			okButton.setVisibility(View.GONE);
		} else if (buyPrice > 0) {
			buyButton.setVisibility(View.VISIBLE);
			okButton.setVisibility(View.GONE);
			showPrice(buyPrice);
		} else {
			okButton.setVisibility(View.VISIBLE);
			buyButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ok_button:
			String avatarImage = getSelectedFrameImage();
			((ProfileActions) controller).showAvatarUnflagged((AvatarsResponse) model,
					avatarImage);
			break;
		case R.id.buy_btn:
			buyFrame();
			break;
		}
	}

	private void showPrice(int price) {
		int gold = getSessionInfo().getValueTwo();
		String formatted = getString(R.string.buy_format,
				NumberFormatter.formatAbbreviated(price));
		setPriceText(buyButton, formatted);
		setPriceColor(buyButton, price, gold);
	}

	/**
	 * selectedFrame must be set here; the buy button is shown only by selectFrame for a frame with
	 * a positive price. The request carries the new frame plus the current avatar and frame.
	 */
	private void buyFrame() {
		int price = selectedFrame.getPrice();
		if (getSessionInfo() != null && checkRequirement(price)) {
			((ProfileActions) controller).updateAvatar(selectedFrame.getImageName(),
					((AvatarsResponse) model).getCurrentAvatar(),
					((AvatarsResponse) model).getCurrentFrame());
			showNotice(price, "buyAvatarFrame", "buyAvatarFrame");
		}
	}

	/**
	 * A "." is appended and covered by the diamonds span. For formatted text of length n, the span
	 * [n, n+1) draws the icon in place of the dot.
	 */
	protected void setPriceText(TextView priceTextView, String formatted) {
		SpannableStringBuilder string = new SpannableStringBuilder();
		string.append(formatted);
		string.append(".");
		ImageSpan imageSpan = new ImageSpan(getActivity(),
				R.drawable.img_res_diamonds, ImageSpan.ALIGN_BASELINE);
		string.setSpan(imageSpan, formatted.length(), formatted.length() + 1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceTextView.setText(string, TextView.BufferType.SPANNABLE);
		string.clear();
		string.clearSpans();
	}

	/**
	 * Strictly less: a getValueTwo amount equal to the price keeps the dark colour.
	 */
	protected void setPriceColor(TextView priceTextView, int price, int gold) {
		if (gold < price) {
			priceTextView.setTextColor(getResources().getColor(
					R.color.TextColorNegative));
		} else {
			priceTextView.setTextColor(getResources().getColor(
					R.color.TextColorDark));
		}
	}

	private String getSelectedFrameImage() {
		return selectedFrame != null ? selectedFrame.getImageName() : "";
	}

	/**
	 * Lays out a flat frame list three per row, with flat index -1 reserved for the none cell; the
	 * given items are copied into its own list.
	 */
	private class AvatarFrameAdapter extends ArrayAdapter implements
			View.OnClickListener {

		private List<AvatarResponse> items = new ArrayList<AvatarResponse>();
		private LayoutInflater inflater;
		private String selectedImage;

		private AvatarFrameAdapter(Context context, List<AvatarResponse> items) {
			super(context, 0);
			if (items != null && items.size() > 0) {
				this.items.addAll(items);
			}
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * One cell per frame plus the none cell, three per row: size / 3 + 1 equals the ceiling of
		 * (size + 1) / 3 for every size. For example, 5 frames give 2 rows and 6 frames give 3
		 * rows.
		 */
		@Override
		public int getCount() {
			return items.size() / frameCount + 1;
		}

		@Override
		public Object getItem(int position) {
			return getAvatarAt(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.view_avatars_row, parent, false);
			}
			TextView none = (TextView) convertView.findViewById(R.id.none);

			boolean first = position == 0;
			if (first) {
				none.setVisibility(View.VISIBLE);
				none.setOnClickListener(this);
			} else {
				none.setVisibility(View.GONE);
			}

			// Cell k of row r maps to flat index r * 3 + k - 1, so row 0 gives -1, 0, 1 and row 1
			// gives 2, 3, 4.
			for (int k = 0; k < frameCount; k++) {
				BitmapImageView avatarView = (BitmapImageView) convertView
						.findViewById(frameIds[k]);
				// the first slot of the first row holds the "none" entry
				int pos = position * frameCount + k - 1;
				bindFrame(getAvatarAt(pos), avatarView, first);
			}
			return convertView;
		}

		/**
		 * A frame cell gets its bitmap, the frame as tag so onClick can recover it, and the green
		 * border when its name equals selectedImage. A null cell is bordered only in row 0 while
		 * no frame is highlighted, which marks none as the choice.
		 */
		private void bindFrame(AvatarResponse avatar, BitmapImageView avatarView,
				boolean selectIfNull) {
			if (avatar != null) {
				String image = avatar.getImageName();
				Bitmap bitmap = loadBitmap(image);
				avatarView.setBackgroundBitmap(bitmap);
				avatarView.setTag(avatar);
				avatarView.setOnClickListener(this);
				avatarView.setVisibility(View.VISIBLE);
				if (image.equals(selectedImage)) {
					avatarView
							.setBackgroundResource(R.drawable.unit_frame_green);
				} else {
					avatarView.setBackgroundResource(0);
				}
			} else {
				if (selectIfNull && (selectedImage == null || selectedImage.isEmpty())) {
					avatarView
							.setBackgroundResource(R.drawable.unit_frame_green);
				} else {
					avatarView.setBackgroundResource(0);
				}
				avatarView.setBackgroundBitmap(null);
			}
		}

		private Bitmap loadBitmap(String image) {
			return ChatAvatars.getSmallAvatar(getActivity(), image);
		}

		/**
		 * Any out-of-range index, including -1, gives null, which bindFrame draws as an empty
		 * cell.
		 */
		public AvatarResponse getAvatarAt(int position) {
			return position < 0 || items.size() <= position ? null : items
					.get(position);
		}

		/**
		 * selectFrame runs first to update the outer screen. Then the highlight follows the tag
		 * (null for an untagged cell), and the redraw moves the green border.
		 */
		@Override
		public void onClick(View v) {
			AvatarResponse avatar = (AvatarResponse) v.getTag();
			selectFrame(avatar);
			selectedImage = null;
			if (avatar != null) {
				selectedImage = avatar.getImageName();
			}
			notifyDataSetChanged();
		}

		public void setItems(List<AvatarResponse> items) {
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}

		/**
		 * Sets the highlight without redrawing; setAvatars calls it before the list gets the
		 * adapter.
		 */
		public void setSelectedImage(String selectedImage) {
			this.selectedImage = selectedImage;
		}
	}
}
