/*
 * Binds a live-room detail screen: it holds about seventy views, fills them from a
 * LiveHomePageResDto, a room id, two lists of lives and an input string, and sends their clicks to
 * a LiveAnchorHandler presenter. Each setter stores its value, sets one bit in dirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits, recomputes only the values
 * whose inputs changed, and asks the presenter for most visibility, text and clickable decisions.
 * Clicks go through numbered OnClickListener objects into _internalCallbackOnClick, which reads
 * the current fields and calls the matching presenter method. Text typed into inputEt flows back
 * into inputText through an InverseBindingListener, so the send click sees what was typed.
 */
package com.jalvevel.healthbaba.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.healthbaba.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.healthbaba.mainmenu.live.p.LiveAnchorHandler;
import com.jalvevel.healthbaba.utils.CountFormatter;
import com.jalvevel.healthbaba.utils.ImageLoader;
import com.jalvevel.healthbaba.view.SynExceptionLayout;

import java.util.List;

/**
 * Implements OnClickListener.Listener so that every numbered click listener built in the
 * constructor calls back into _internalCallbackOnClick on this instance.
 */
public class FragmentAnchorPerspectiveVideoBinding extends ViewDataBinding implements OnClickListener.Listener {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   @NonNull
   public final TextView albumHintTv;
   @NonNull
   public final Button followButton;
   @NonNull
   public final FrameLayout bottomLayout;
   @NonNull
   public final LinearLayout backLayout;
   @NonNull
   public final TextView audioDurationTv;
   @NonNull
   public final ImageView playIv;
   @NonNull
   public final LinearLayout playLayout;
   @NonNull
   public final TextView playProgressTv;
   @NonNull
   public final ImageView rewardIcon;
   @NonNull
   public final ImageView multiSpeedIv;
   @NonNull
   public final LinearLayout speedLayout;
   @NonNull
   public final NestedScrollView scrollLayout;
   @NonNull
   public final SeekBar seekPlay;
   @NonNull
   public final LinearLayout subscribeLayout;
   @NonNull
   public final ImageView collectIv;
   @NonNull
   public final LinearLayout videoIntroduceLayout;
   @NonNull
   public final RadioButton videoIntroduceRb;
   @NonNull
   public final RadioButton videoListRb;
   @NonNull
   public final RecyclerView videoListRv;
   @NonNull
   public final ImageView createLiveTypeArrowIv;
   @NonNull
   public final TextView enlistCountHintTv;
   @NonNull
   public final TextView listenerCountTv;
   @NonNull
   public final SynExceptionLayout exceptionLayout;
   @NonNull
   public final RecyclerView relatedLivesRv;
   @NonNull
   public final TextView relatedLivesTitleTv;
   @NonNull
   public final RecyclerView historyLivesRv;
   @NonNull
   public final TextView historyLivesTitleTv;
   @NonNull
   public final ImageView thumbIv;
   @NonNull
   public final LinearLayout shareLayout;
   @NonNull
   public final LinearLayout filesLayout;
   @NonNull
   public final TextView remarkTv;
   @NonNull
   public final TextView nicknameTv;
   @NonNull
   public final TextView moreTv;
   @NonNull
   public final ImageView moreIv;
   @NonNull
   public final LinearLayout outlineLayout;
   @NonNull
   public final Button favouriteBtn;
   @NonNull
   public final ImageView reportIv;
   @NonNull
   public final LinearLayout giftLayout;
   /**
    * The private views from here to liveNameTv are only reached by this class, which writes their
    * text, visibility or click handling in executeBindings.
    */
   @NonNull
   private final TextView priceTv;
   @NonNull
   private final LinearLayout buyLayout;
   @NonNull
   private final TextView tagZeroTv;
   @NonNull
   private final TextView tagOneTv;
   @NonNull
   private final TextView tagTwoTv;
   @NonNull
   private final LinearLayout bottomBarLayout;
   @NonNull
   private final TextView focusTv;
   @NonNull
   private final View divider1;
   @NonNull
   private final RelativeLayout albumLayout;
   @NonNull
   private final TextView albumNameTv;
   @NonNull
   private final View albumDivider;
   @NonNull
   private final TextView outlineTv;
   @NonNull
   private final View outlineDivider;
   @NonNull
   private final LinearLayout vipLayout;
   @NonNull
   private final TextView vipTv;
   @NonNull
   private final LinearLayout rewardLayout;
   @NonNull
   private final View rewardDivider;
   @NonNull
   private final LinearLayout inputLayout;
   @NonNull
   private final EditText inputEt;
   @NonNull
   private final Button sendBtn;
   @NonNull
   private final TextView liveNameTv;
   @NonNull
   public final LinearLayout liveLayout;
   @NonNull
   public final TextView purchaseHintTv;
   @NonNull
   public final RadioGroup radioGroup;
   @NonNull
   public final TextView rewardCountHintTv;
   @NonNull
   public final TextView rewardCountTv;
   @NonNull
   public final RelativeLayout rootLayout;
   @NonNull
   public final CheckBox collectCb;
   @NonNull
   public final View titleDividerView;
   @NonNull
   public final ImageView avatarIv;
   @NonNull
   public final VideoPlayerView videoPlayerView;
   @NonNull
   public final RelativeLayout videoLayout;
   /**
    * Each bound variable owns one dirtyFlags bit, in declaration order: relatedLives 1,
    * seekPosition 2, presenter 4, selectedId 8, inputText 16, historyLives 32, liveDetail 64,
    * roomId 128.
    */
   @Nullable
   private List<InformationDetailHisRelativeLiveResDto> relatedLives;
   /**
    * No view reads this value; it is used only when the speed control is clicked, where it is
    * handed to onSpeedClick.
    */
   @Nullable
   private Integer seekPosition;
   @Nullable
   private LiveAnchorHandler presenter;
   /**
    * Read only by the favourite click, which passes it to onFavouriteClick together with the live
    * id.
    */
   @Nullable
   private Long selectedId;
   /**
    * Kept in step with inputEt in both directions: executeBindings writes it into the field, and
    * the text watcher writes edits back through setInputText.
    */
   @Nullable
   private String inputText;
   @Nullable
   private List<InformationDetailHisRelativeLiveResDto> historyLives;
   @Nullable
   private LiveHomePageResDto liveDetail;
   @Nullable
   private Long roomId;
   /**
    * The click listeners are final and created once in the constructor, so executeBindings
    * attaches them only on a full rebind (bit 256) and never again afterwards.
    */
   @Nullable
   private final View.OnClickListener avatarClickListener;
   @Nullable
   private final View.OnClickListener followClickListener;
   @Nullable
   private final View.OnClickListener moreClickListener;
   @Nullable
   private final View.OnClickListener favouriteClickListener;
   @Nullable
   private final View.OnClickListener subscribeClickListener;
   @Nullable
   private final View.OnClickListener shareClickListener;
   @Nullable
   private final View.OnClickListener reloadClickListener;
   @Nullable
   private final View.OnClickListener albumClickListener;
   @Nullable
   private final View.OnClickListener collectClickListener;
   @Nullable
   private final View.OnClickListener backClickListener;
   @Nullable
   private final View.OnClickListener sendClickListener;
   @Nullable
   private final View.OnClickListener reserveClickListener;
   @Nullable
   private final View.OnClickListener buyClickListener;
   @Nullable
   private final View.OnClickListener collectCheckListener;
   @Nullable
   private final View.OnClickListener speedClickListener;
   @Nullable
   private final View.OnClickListener moreIvClickListener;
   /**
    * Attached to inputEt as a text watcher, so each edit of the field calls setInputText with the
    * new text.
    */
   private InverseBindingListener inputChangeListener;
   /**
    * Pending-change bitmask, read and written only inside synchronized(this). Bits 1 to 128 belong
    * to the variables, and 256 means everything must be rebound.
    */
   private long dirtyFlags;

   /**
    * Resolves every view from the inflated root, creates the click listeners and schedules a first
    * full binding. The 0 passed to super means no observable fields are tracked, which is why
    * onFieldChange has nothing to handle.
    */
   public FragmentAnchorPerspectiveVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      super(bindingComponent, root, 0);
      // Pulls the current text out of inputEt and routes it through setInputText, so the new text
      // also gets a dirty bit and a rebind rather than sitting only in the field.
      this.inputChangeListener = new InverseBindingListener() {
         @Override
         public void onChange() {
            String inputTextVal = TextViewBindingAdapter.getTextString(FragmentAnchorPerspectiveVideoBinding.this.inputEt);
            FragmentAnchorPerspectiveVideoBinding.this.setInputText(inputTextVal);
         }
      };
      // Overwritten by invalidateAll at the end of the constructor, so this value is never what
      // the first executeBindings sees.
      this.dirtyFlags = -1L;
      // mapBindings fills a 70-slot array: slots 0 to 46 hold views that carry binding tags, and
      // slots 47 to 69 hold the id-only views listed in sViewsWithIds.
      Object[] bindings = mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds);
      this.albumHintTv = (TextView)bindings[65];
      this.followButton = (Button)bindings[23];
      // Each view in slots 0 to 46 has its tag set to null once it is stored, while the id-only
      // views in slots 47 and up keep their tags.
      this.followButton.setTag(null);
      this.bottomLayout = (FrameLayout)bindings[69];
      this.backLayout = (LinearLayout)bindings[2];
      this.backLayout.setTag(null);
      this.audioDurationTv = (TextView)bindings[54];
      this.playIv = (ImageView)bindings[51];
      this.playLayout = (LinearLayout)bindings[50];
      this.playProgressTv = (TextView)bindings[52];
      this.rewardIcon = (ImageView)bindings[5];
      this.rewardIcon.setTag(null);
      this.multiSpeedIv = (ImageView)bindings[56];
      this.speedLayout = (LinearLayout)bindings[7];
      this.speedLayout.setTag(null);
      this.scrollLayout = (NestedScrollView)bindings[61];
      this.seekPlay = (SeekBar)bindings[53];
      this.subscribeLayout = (LinearLayout)bindings[3];
      this.subscribeLayout.setTag(null);
      this.collectIv = (ImageView)bindings[1];
      this.collectIv.setTag(null);
      this.videoIntroduceLayout = (LinearLayout)bindings[62];
      this.videoIntroduceRb = (RadioButton)bindings[58];
      this.videoListRb = (RadioButton)bindings[59];
      this.videoListRv = (RecyclerView)bindings[68];
      this.createLiveTypeArrowIv = (ImageView)bindings[66];
      this.enlistCountHintTv = (TextView)bindings[63];
      this.listenerCountTv = (TextView)bindings[12];
      this.listenerCountTv.setTag(null);
      // Slot 0 is the root of the layout; it holds the exception layout that wraps the whole
      // screen.
      this.exceptionLayout = (SynExceptionLayout)bindings[0];
      this.exceptionLayout.setTag(null);
      this.relatedLivesRv = (RecyclerView)bindings[39];
      this.relatedLivesRv.setTag(null);
      this.relatedLivesTitleTv = (TextView)bindings[38];
      this.relatedLivesTitleTv.setTag(null);
      this.historyLivesRv = (RecyclerView)bindings[41];
      this.historyLivesRv.setTag(null);
      this.historyLivesTitleTv = (TextView)bindings[40];
      this.historyLivesTitleTv.setTag(null);
      this.thumbIv = (ImageView)bindings[8];
      this.thumbIv.setTag(null);
      this.shareLayout = (LinearLayout)bindings[11];
      this.shareLayout.setTag(null);
      this.filesLayout = (LinearLayout)bindings[26];
      this.filesLayout.setTag(null);
      this.remarkTv = (TextView)bindings[25];
      this.remarkTv.setTag(null);
      this.nicknameTv = (TextView)bindings[22];
      this.nicknameTv.setTag(null);
      this.moreTv = (TextView)bindings[16];
      this.moreTv.setTag(null);
      this.moreIv = (ImageView)bindings[15];
      this.moreIv.setTag(null);
      this.outlineLayout = (LinearLayout)bindings[32];
      this.outlineLayout.setTag(null);
      this.favouriteBtn = (Button)bindings[45];
      this.favouriteBtn.setTag(null);
      this.reportIv = (ImageView)bindings[55];
      this.giftLayout = (LinearLayout)bindings[42];
      this.giftLayout.setTag(null);
      this.priceTv = (TextView)bindings[10];
      this.priceTv.setTag(null);
      this.buyLayout = (LinearLayout)bindings[13];
      this.buyLayout.setTag(null);
      this.tagZeroTv = (TextView)bindings[17];
      this.tagZeroTv.setTag(null);
      this.tagOneTv = (TextView)bindings[18];
      this.tagOneTv.setTag(null);
      this.tagTwoTv = (TextView)bindings[19];
      this.tagTwoTv.setTag(null);
      this.bottomBarLayout = (LinearLayout)bindings[20];
      this.bottomBarLayout.setTag(null);
      this.focusTv = (TextView)bindings[24];
      this.focusTv.setTag(null);
      this.divider1 = (View)bindings[27];
      this.divider1.setTag(null);
      this.albumLayout = (RelativeLayout)bindings[28];
      this.albumLayout.setTag(null);
      this.albumNameTv = (TextView)bindings[29];
      this.albumNameTv.setTag(null);
      this.albumDivider = (View)bindings[30];
      this.albumDivider.setTag(null);
      this.outlineTv = (TextView)bindings[31];
      this.outlineTv.setTag(null);
      this.outlineDivider = (View)bindings[33];
      this.outlineDivider.setTag(null);
      this.vipLayout = (LinearLayout)bindings[34];
      this.vipLayout.setTag(null);
      this.vipTv = (TextView)bindings[35];
      this.vipTv.setTag(null);
      this.rewardLayout = (LinearLayout)bindings[36];
      this.rewardLayout.setTag(null);
      this.rewardDivider = (View)bindings[37];
      this.rewardDivider.setTag(null);
      this.inputLayout = (LinearLayout)bindings[4];
      this.inputLayout.setTag(null);
      this.inputEt = (EditText)bindings[43];
      this.inputEt.setTag(null);
      this.sendBtn = (Button)bindings[44];
      this.sendBtn.setTag(null);
      this.liveNameTv = (TextView)bindings[9];
      this.liveNameTv.setTag(null);
      this.liveLayout = (LinearLayout)bindings[46];
      this.liveLayout.setTag(null);
      this.purchaseHintTv = (TextView)bindings[67];
      this.radioGroup = (RadioGroup)bindings[57];
      this.rewardCountHintTv = (TextView)bindings[64];
      this.rewardCountTv = (TextView)bindings[14];
      this.rewardCountTv.setTag(null);
      this.rootLayout = (RelativeLayout)bindings[47];
      this.collectCb = (CheckBox)bindings[6];
      this.collectCb.setTag(null);
      this.titleDividerView = (View)bindings[60];
      this.avatarIv = (ImageView)bindings[21];
      this.avatarIv.setTag(null);
      this.videoPlayerView = (VideoPlayerView)bindings[49];
      this.videoLayout = (RelativeLayout)bindings[48];
      // Marks the root with this binding so it can be looked up from the view later.
      this.setRootTag(root);
      // Each listener carries a source id that _internalCallbackOnClick switches on. The id, not the
      // field name, decides which presenter method runs.
      this.avatarClickListener = new OnClickListener(this, 11);
      this.followClickListener = new OnClickListener(this, 12);
      this.moreClickListener = new OnClickListener(this, 10);
      this.favouriteClickListener = new OnClickListener(this, 15);
      this.subscribeClickListener = new OnClickListener(this, 3);
      this.shareClickListener = new OnClickListener(this, 4);
      this.reloadClickListener = new OnClickListener(this, 16);
      this.albumClickListener = new OnClickListener(this, 13);
      this.collectClickListener = new OnClickListener(this, 1);
      this.backClickListener = new OnClickListener(this, 2);
      this.sendClickListener = new OnClickListener(this, 14);
      this.reserveClickListener = new OnClickListener(this, 7);
      this.buyClickListener = new OnClickListener(this, 8);
      this.collectCheckListener = new OnClickListener(this, 5);
      this.speedClickListener = new OnClickListener(this, 6);
      this.moreIvClickListener = new OnClickListener(this, 9);
      // Sets bit 256 and requests a rebind, so the first executeBindings pass runs every branch,
      // including the one that attaches the click listeners.
      this.invalidateAll();
   }

   /**
    * Sets the flags to 256 instead of OR-ing the bit in. Nothing is lost by this, because every
    * mask in executeBindings includes 256, so any pending single bit is covered.
    */
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 256L;
      }

      // Requests a rebind after the lock is released; the binding work itself happens later in
      // executeBindings.
      this.requestRebind();
   }

   /**
    * True while any bit is set, that is from a setter call or invalidateAll until executeBindings
    * has taken and cleared the flags.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   /**
    * All setters follow the same pattern: store the value, OR in the variable's bit under the
    * lock, notify listeners with the id that setVariable also uses, then request a rebind. Here
    * bit 1 triggers any executeBindings mask that contains it (485, 357, 325).
    */
   public void setRelatedLives(@Nullable List<InformationDetailHisRelativeLiveResDto> relatedLives) {
      this.relatedLives = relatedLives;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(29);
      super.requestRebind();
   }

   /**
    * Bit 2 appears in no executeBindings mask, so calling this changes no view. The value only
    * matters at the next speed click.
    */
   public void setSeekPosition(@Nullable Integer seekPosition) {
      this.seekPosition = seekPosition;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(91);
      super.requestRebind();
   }

   /**
    * Returns the last value set, which may be null.
    */
   @Nullable
   public Integer getSeekPosition() {
      return this.seekPosition;
   }

   /**
    * Bit 4 appears in almost every mask, because nearly every text and visibility goes through the
    * presenter. A new presenter therefore triggers most of executeBindings.
    */
   public void setPresenter(@Nullable LiveAnchorHandler presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(73);
      super.requestRebind();
   }

   /**
    * Bit 8 is in no executeBindings mask; the value is read only when the favourite button is
    * clicked.
    */
   public void setSelectedId(@Nullable Long selectedId) {
      this.selectedId = selectedId;
      synchronized(this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(84);
      super.requestRebind();
   }

   /**
    * Also called from inputChangeListener on every edit. Bit 16 matters only to mask 272, which
    * writes the text back into inputEt.
    */
   public void setInputText(@Nullable String inputText) {
      this.inputText = inputText;
      synchronized(this) {
         this.dirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(76);
      super.requestRebind();
   }

   /**
    * Bit 32 only triggers the history-lives visibility, through masks 356 and 357 and the outer
    * 485 check.
    */
   public void setHistoryLives(@Nullable List<InformationDetailHisRelativeLiveResDto> historyLives) {
      this.historyLives = historyLives;
      synchronized(this) {
         this.dirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(30);
      super.requestRebind();
   }

   /**
    * Bit 64 is in every mask that reads liveDetail, so a new detail object refreshes text, images
    * and most visibilities.
    */
   public void setLiveDetail(@Nullable LiveHomePageResDto liveDetail) {
      this.liveDetail = liveDetail;
      synchronized(this) {
         this.dirtyFlags |= 64L;
      }

      this.notifyPropertyChanged(22);
      super.requestRebind();
   }

   /**
    * Returns the object last set, which may be null.
    */
   @Nullable
   public LiveHomePageResDto getLiveDetail() {
      return this.liveDetail;
   }

   /**
    * Bit 128 triggers the room-dependent values: visibility, share and buy clickability (mask
    * 388), favourite and gift visibility (mask 452).
    */
   public void setRoomId(@Nullable Long roomId) {
      this.roomId = roomId;
      synchronized(this) {
         this.dirtyFlags |= 128L;
      }

      this.notifyPropertyChanged(99);
      super.requestRebind();
   }

   /**
    * Sets a variable by the id that its setter passes to notifyPropertyChanged.
    */
   @Override
   @SuppressWarnings("unchecked")
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Returns false for an unknown id so the caller knows the variable does not belong to this
      // layout. A value of the wrong type for a known id fails its cast with ClassCastException
      // before any field changes.
      switch(variableId) {
      case 22: this.setLiveDetail((LiveHomePageResDto)variable); return true;
      case 29: this.setRelatedLives((List<InformationDetailHisRelativeLiveResDto>)variable); return true;
      case 30: this.setHistoryLives((List<InformationDetailHisRelativeLiveResDto>)variable); return true;
      case 73: this.setPresenter((LiveAnchorHandler)variable); return true;
      case 76: this.setInputText((String)variable); return true;
      case 84: this.setSelectedId((Long)variable); return true;
      case 91: this.setSeekPosition((Integer)variable); return true;
      case 99: this.setRoomId((Long)variable); return true;
      default: return false;
      }
   }

   /**
    * Always false because the constructor registered no observable fields, so there is never a
    * field change to react to.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
      return false;
   }

   /**
    * Works in three stages: take and clear the dirty bits, compute every needed value from the
    * variables and the presenter, then write to views only in the blocks whose masks match. Values
    * whose bits are clear keep null, 0 or false defaults, and the matching view blocks are skipped
    * so those defaults never reach a view.
    */
   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Copying and clearing the flags under the lock means a setter called while binding is in
      // progress sets a fresh bit for the next pass instead of being wiped out.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Each variable is read once into a local, so one pass uses a consistent set of values even
      // if a setter runs meanwhile.
      String thumb = null;
      List<InformationDetailHisRelativeLiveResDto> relatedLivesVal = this.relatedLives;
      String albumName = null;
      Integer seekPositionVal = this.seekPosition;
      String background = null;
      String nickname = null;
      LiveAnchorHandler presenterVal = this.presenter;
      Long selectedIdVal = this.selectedId;
      String avatar = null;
      String name = null;
      String inputTextVal = this.inputText;
      List<InformationDetailHisRelativeLiveResDto> historyLivesVal = this.historyLives;
      LiveHomePageResDto liveDetailVal = this.liveDetail;
      int tagOneVisibility = 0;
      Long roomIdVal = this.roomId;
      int outlineVisibility = 0;
      int remarkFilesVisibility = 0;
      String tagOne;
      int focusVisibility;
      int tagTwoVisibility;
      String remark;
      Long userId;
      String tagZero;
      String tagTwo;
      int filesVisibility;
      String rewardCountStr;
      String priceStr;
      int remarkVisibility;
      String followText;
      int rewardVisibility;
      boolean inputClickable;
      int flag;
      int relatedLivesVisibility;
      int albumVisibility;
      String listenerCountStr;
      boolean followEnabled;
      int inputVisibility;
      // 485 is 256+128+64+32+4+1, every bit that feeds the liveDetail-derived values. For example,
      // after only setPresenter the flags are 4. 485&4 is non-zero and 324&4 is non-zero, so the
      // presenter-driven values are recomputed, but 320&4 is zero, so the album, count and image
      // values keep their defaults and their view block is skipped.
      if((dirtyFlags & 485L) != 0L) {
         double reward;
         // 324 is 256+64+4: values that need both liveDetail and the presenter.
         if((dirtyFlags & 324L) != 0L) {
            String[] outline;
            String[] filePaths;
            String[] tagNames;
            int focusStatus;
            double price;
            // With no detail object the numbers default to 0 and the arrays and remark to null.
            // These defaults are still passed to the presenter methods below.
            if(liveDetailVal != null) {
               reward = liveDetailVal.getReward();
               outline = liveDetailVal.getOutline();
               price = liveDetailVal.getPrice();
               remark = liveDetailVal.getRemark();
               filePaths = liveDetailVal.getFilePaths();
               tagNames = liveDetailVal.getTagNames();
               focusStatus = liveDetailVal.getFocusStatus();
            } else {
               price = 0.0D;
               reward = 0.0D;
               remark = null;
               outline = null;
               focusStatus = 0;
               tagNames = null;
               filePaths = null;
            }

            // The whole detail object is passed, possibly null, and the presenter decides.
            if(presenterVal != null) {
               focusVisibility = presenterVal.getFocusVisibility(liveDetailVal);
            } else {
               focusVisibility = 0;
            }

            // When the presenter is null every visibility here stays 0, which is View.VISIBLE. The
            // follow button is disabled and its text is null.
            if(presenterVal != null) {
               outlineVisibility = presenterVal.getItemsVisibility(outline);
               remarkVisibility = presenterVal.getRemarkVisibility(remark);
               filesVisibility = presenterVal.getItemsVisibility(filePaths);
               remarkFilesVisibility = presenterVal.getRemarkFilesVisibility(remark, filePaths);
               tagTwo = presenterVal.getTagName(tagNames, 2);
               tagTwoVisibility = presenterVal.getTagVisibility(tagNames, 2);
               tagOne = presenterVal.getTagName(tagNames, 1);
               tagOneVisibility = presenterVal.getTagVisibility(tagNames, 1);
               followEnabled = presenterVal.isFollowEnabled(focusStatus);
               followText = presenterVal.getFollowText(focusStatus);
            } else {
               tagTwo = null;
               tagTwoVisibility = 0;
               tagOne = null;
               remarkVisibility = 0;
               followEnabled = false;
               filesVisibility = 0;
               followText = null;
               tagOneVisibility = 0;
               outlineVisibility = 0;
               remarkFilesVisibility = 0;
            }

            // The raw double goes through String.valueOf before formatting; for example a price of
            // 9.9 becomes "9.9" and 10 becomes "10.0", which is the string formatPrice receives.
            String priceValStr = String.valueOf(price);
            if(presenterVal != null) {
               priceStr = presenterVal.formatPrice(priceValStr);
            } else {
               priceStr = null;
            }

            // Unlike tags one and two, tag zero does not go through the presenter. It needs the
            // liveDetail bit (mask 320) and a non-null tagNames array, and otherwise stays null.
            if((dirtyFlags & 320L) != 0L && tagNames != null) {
               tagZero = getFromArray(tagNames, 0);
            } else {
               tagZero = null;
            }
         } else {
            followEnabled = false;
            priceStr = null;
            tagOne = null;
            focusVisibility = 0;
            tagTwoVisibility = 0;
            reward = 0.0D;
            tagTwo = null;
            remarkFilesVisibility = 0;
            remark = null;
            remarkVisibility = 0;
            followText = null;
            filesVisibility = 0;
            tagZero = null;
            tagOneVisibility = 0;
            outlineVisibility = 0;
         }

         // 320 is 256+64: values read straight from liveDetail with no presenter involved.
         if((dirtyFlags & 320L) != 0L) {
            int listenerCount;
            int rewardCount;
            if(liveDetailVal != null) {
               thumb = liveDetailVal.getThumb();
               albumName = liveDetailVal.getAlbumName();
               background = liveDetailVal.getBackground();
               listenerCount = liveDetailVal.getListenerCount();
               nickname = liveDetailVal.getNickname();
               avatar = liveDetailVal.getAvatar();
               rewardCount = liveDetailVal.getRewardCount();
               name = liveDetailVal.getName();
            } else {
               name = null;
               rewardCount = 0;
               avatar = null;
               nickname = null;
               listenerCount = 0;
               background = null;
               albumName = null;
               thumb = null;
            }

            // TextUtils.isEmpty treats null and "" alike, so both give an empty album name.
            boolean albumNameEmpty = TextUtils.isEmpty(albumName);
            // The listener count is shown as a plain number (1200 becomes "1200"), while the
            // reward count goes through CountFormatter.
            listenerCountStr = String.valueOf(listenerCount);
            rewardCountStr = CountFormatter.format(rewardCount);
            if((dirtyFlags & 320L) != 0L) {
               if(albumNameEmpty) {
                  dirtyFlags |= 1024L;
               } else {
                  dirtyFlags |= 512L;
               }
            }

            // A null or empty album name hides both the album row and its divider.
            albumVisibility = albumNameEmpty ? View.GONE : View.VISIBLE;
         } else {
            listenerCountStr = null;
            albumVisibility = 0;
            rewardCountStr = null;
         }

         // 452 is 256+128+64+4. The flag is needed only by the favourite and gift visibility calls
         // further down, which use the same mask.
         if((dirtyFlags & 452L) != 0L && liveDetailVal != null) {
            flag = liveDetailVal.getFlag();
         } else {
            flag = 0;
         }

         // 357 is 256+64+32+4+1, the union of the masks that need the user id: reward and input
         // (324), related lives (325) and history lives (356).
         if((dirtyFlags & 357L) != 0L) {
            if(liveDetailVal != null) {
               userId = liveDetailVal.getUserId();
            } else {
               userId = null;
            }

            // The reward, input-visibility and input-clickable decisions depend on the user id,
            // and reward visibility also depends on the reward amount. The amount is boxed because
            // getRewardVisibility takes a Double.
            if((dirtyFlags & 324L) != 0L && presenterVal != null) {
               rewardVisibility = presenterVal.getRewardVisibility(Double.valueOf(reward), userId);
               inputVisibility = presenterVal.getInputVisibility(userId);
               inputClickable = presenterVal.isInputClickable(userId);
            } else {
               inputClickable = false;
               inputVisibility = 0;
               rewardVisibility = 0;
            }

            // 325 adds bit 1, so a new related-lives list alone is enough to recompute this
            // visibility.
            if((dirtyFlags & 325L) != 0L && presenterVal != null) {
               relatedLivesVisibility = presenterVal.getRelatedLivesVisibility(userId, relatedLivesVal);
            } else {
               relatedLivesVisibility = 0;
            }
         } else {
            inputClickable = false;
            rewardVisibility = 0;
            userId = null;
            relatedLivesVisibility = 0;
            inputVisibility = 0;
         }
      } else {
         priceStr = null;
         avatar = null;
         albumName = null;
         thumb = null;
         tagTwo = null;
         followEnabled = false;
         remark = null;
         inputVisibility = 0;
         nickname = null;
         rewardVisibility = 0;
         remarkVisibility = 0;
         albumVisibility = 0;
         followText = null;
         listenerCountStr = null;
         tagTwoVisibility = 0;
         relatedLivesVisibility = 0;
         filesVisibility = 0;
         focusVisibility = 0;
         tagOne = null;
         rewardCountStr = null;
         tagZero = null;
         inputClickable = false;
         background = null;
         flag = 0;
         userId = null;
      }

      int historyLivesVisibility;
      // userId is valid here because every bit of 356 is also in 357, so whenever this mask
      // matches, userId was read above.
      if((dirtyFlags & 356L) != 0L && presenterVal != null) {
         historyLivesVisibility = presenterVal.getHistoryLivesVisibility(userId, historyLivesVal);
      } else {
         historyLivesVisibility = 0;
      }

      boolean buyClickable;
      boolean shareClickable;
      int roomVisibility;
      int favouriteVisibility;
      int giftVisibility;
      // The room id alone drives visibility and clickability under 388 (256+128+4). The favourite
      // and gift visibilities also take the flag from liveDetail, so they use the wider 452.
      if((dirtyFlags & 452L) != 0L) {
         if((dirtyFlags & 388L) != 0L && presenterVal != null) {
            roomVisibility = presenterVal.getRoomVisibility(roomIdVal);
            shareClickable = presenterVal.isShareClickable(roomIdVal);
            buyClickable = presenterVal.isBuyClickable(roomIdVal);
         } else {
            buyClickable = false;
            shareClickable = false;
            roomVisibility = 0;
         }

         // With no presenter both visibilities are 0, that is VISIBLE.
         if(presenterVal != null) {
            favouriteVisibility = presenterVal.getFavouriteVisibility(flag, roomIdVal);
            giftVisibility = presenterVal.getGiftVisibility(flag, roomIdVal);
         } else {
            giftVisibility = 0;
            favouriteVisibility = 0;
         }
      } else {
         buyClickable = false;
         giftVisibility = 0;
         shareClickable = false;
         favouriteVisibility = 0;
         roomVisibility = 0;
      }

      // Remark text is written in the 320 block below, while its visibility is written here. Both
      // stay in step because any pass that matches 320 also matches 324.
      if((dirtyFlags & 324L) != 0L) {
         this.followButton.setEnabled(followEnabled);
         TextViewBindingAdapter.setText(this.followButton, followText);
         this.rewardIcon.setVisibility(rewardVisibility);
         this.filesLayout.setVisibility(filesVisibility);
         this.remarkTv.setVisibility(remarkVisibility);
         this.outlineLayout.setVisibility(outlineVisibility);
         TextViewBindingAdapter.setText(this.priceTv, priceStr);
         TextViewBindingAdapter.setText(this.tagOneTv, tagOne);
         this.tagOneTv.setVisibility(tagOneVisibility);
         TextViewBindingAdapter.setText(this.tagTwoTv, tagTwo);
         this.tagTwoTv.setVisibility(tagTwoVisibility);
         this.focusTv.setVisibility(focusVisibility);
         this.divider1.setVisibility(remarkFilesVisibility);
         this.outlineTv.setVisibility(outlineVisibility);
         this.outlineDivider.setVisibility(outlineVisibility);
         this.inputLayout.setVisibility(inputVisibility);
         // The input row runs click source 4, which calls onShareClick with the live's name, thumb
         // and id, and its clickable state comes from isInputClickable.
         ViewBindingAdapter.setOnClick(this.inputLayout, this.shareClickListener, inputClickable);
      }

      // Runs only on a full rebind. The listeners never change after construction, so attaching
      // them once is enough.
      if((dirtyFlags & 256L) != 0L) {
         this.followButton.setOnClickListener(this.followClickListener);
         this.backLayout.setOnClickListener(this.backClickListener);
         this.speedLayout.setOnClickListener(this.speedClickListener);
         this.subscribeLayout.setOnClickListener(this.subscribeClickListener);
         this.collectIv.setOnClickListener(this.collectClickListener);
         this.moreTv.setOnClickListener(this.moreClickListener);
         this.moreIv.setOnClickListener(this.moreIvClickListener);
         this.favouriteBtn.setOnClickListener(this.favouriteClickListener);
         this.albumLayout.setOnClickListener(this.albumClickListener);
         // Hooks inputChangeListener so typed text reaches setInputText; the before, on and after
         // callbacks are left null.
         TextViewBindingAdapter.setTextWatcher(this.inputEt, null, null, null, this.inputChangeListener);
         this.sendBtn.setOnClickListener(this.sendClickListener);
         this.liveLayout.setOnClickListener(this.reloadClickListener);
         this.collectCb.setOnClickListener(this.collectCheckListener);
         this.avatarIv.setOnClickListener(this.avatarClickListener);
      }

      // These views take values read straight from liveDetail, computed under the same 320 mask in
      // the first stage.
      if((dirtyFlags & 320L) != 0L) {
         // collectIv shows the detail's background image and also carries click source 1, which
         // calls onCollectClick.
         ImageLoader.loadImage(this.collectIv, background);
         TextViewBindingAdapter.setText(this.listenerCountTv, listenerCountStr);
         ImageLoader.loadImage(this.thumbIv, thumb);
         TextViewBindingAdapter.setText(this.remarkTv, remark);
         TextViewBindingAdapter.setText(this.nicknameTv, nickname);
         TextViewBindingAdapter.setText(this.tagZeroTv, tagZero);
         this.albumLayout.setVisibility(albumVisibility);
         TextViewBindingAdapter.setText(this.albumNameTv, albumName);
         this.albumDivider.setVisibility(albumVisibility);
         TextViewBindingAdapter.setText(this.liveNameTv, name);
         TextViewBindingAdapter.setText(this.rewardCountTv, rewardCountStr);
         // The avatar goes through ImageLoader.loadAvatar with an extra argument of 30, unlike
         // thumb and background, which use loadImage.
         ImageLoader.loadAvatar(this.avatarIv, avatar, 30);
      }

      // The list and its title always share one visibility, so they appear and disappear together.
      if((dirtyFlags & 325L) != 0L) {
         this.relatedLivesRv.setVisibility(relatedLivesVisibility);
         this.relatedLivesTitleTv.setVisibility(relatedLivesVisibility);
      }

      // Same pairing for the history list and its title.
      if((dirtyFlags & 356L) != 0L) {
         this.historyLivesRv.setVisibility(historyLivesVisibility);
         this.historyLivesTitleTv.setVisibility(historyLivesVisibility);
      }

      if((dirtyFlags & 388L) != 0L) {
         // The share row runs click source 7, which calls onReserveClick, and the buy row runs
         // source 8. Both are clickable only when the presenter allows it for the current room id.
         ViewBindingAdapter.setOnClick(this.shareLayout, this.reserveClickListener, shareClickable);
         this.moreTv.setVisibility(roomVisibility);
         this.moreIv.setVisibility(roomVisibility);
         ViewBindingAdapter.setOnClick(this.buyLayout, this.buyClickListener, buyClickable);
         // The same room visibility is applied to the more controls, the bottom bar, the VIP row
         // and the reward row, so all of them hide or show together.
         this.bottomBarLayout.setVisibility(roomVisibility);
         this.vipLayout.setVisibility(roomVisibility);
         this.vipTv.setVisibility(roomVisibility);
         this.rewardLayout.setVisibility(roomVisibility);
         this.rewardDivider.setVisibility(roomVisibility);
      }

      if((dirtyFlags & 452L) != 0L) {
         this.favouriteBtn.setVisibility(favouriteVisibility);
         this.giftLayout.setVisibility(giftVisibility);
      }

      // 272 is 256+16, so the field is written on a full rebind and whenever inputText changes,
      // including changes that came from the field's own watcher.
      if((dirtyFlags & 272L) != 0L) {
         TextViewBindingAdapter.setText(this.inputEt, inputTextVal);
      }

   }

   /**
    * The sourceId is the number given to the OnClickListener in the constructor. Each case reads
    * the current fields at click time, so it uses the latest values rather than those from the
    * last binding. A null presenter makes every case do nothing.
    */
   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      switch(sourceId) {
      // Needs both presenter and liveDetail; the flag comes from the detail object at click time.
      case 1: {
         LiveAnchorHandler presenter = this.presenter;
         LiveHomePageResDto liveDetail = this.liveDetail;
         if(presenter != null && liveDetail != null) {
            presenter.onCollectClick(liveDetail.getFlag());
         }
         break;
      }
      case 2: {
         LiveAnchorHandler presenter = this.presenter;
         if(presenter != null) {
            presenter.openPreviousPage();
         }
         break;
      }
      // Passes liveDetail even when it is null, unlike the cases that require a non-null detail.
      case 3: {
         LiveAnchorHandler presenter = this.presenter;
         LiveHomePageResDto liveDetail = this.liveDetail;
         if(presenter != null) {
            presenter.onSubscribeClick(liveDetail);
         }
         break;
      }
      case 4: {
         LiveAnchorHandler presenter = this.presenter;
         LiveHomePageResDto liveDetail = this.liveDetail;
         if(presenter != null && liveDetail != null) {
            presenter.onShareClick(liveDetail.getName(), liveDetail.getThumb(), liveDetail.getLiveId());
         }
         break;
      }
      // Passes the clicked checkbox itself, so the presenter can read its checked state.
      case 5: {
         LiveAnchorHandler presenter = this.presenter;
         if(presenter != null) {
            presenter.onCollectCheckClick(callbackArg_0);
         }
         break;
      }
      // seekPosition may be null and is passed on unchanged.
      case 6: {
         LiveAnchorHandler presenter = this.presenter;
         Integer seekPosition = this.seekPosition;
         if(presenter != null) {
            presenter.onSpeedClick(seekPosition);
         }
         break;
      }
      case 7: {
         LiveAnchorHandler presenter = this.presenter;
         if(presenter != null) {
            presenter.onReserveClick();
         }
         break;
      }
      case 8: {
         LiveAnchorHandler presenter = this.presenter;
         if(presenter != null) {
            presenter.onBuyClick();
         }
         break;
      }
      // Sources 9 (moreIv) and 10 (moreTv) make the same call; the clicked view is passed on so
      // the presenter can tell them apart. liveDetail may be null here.
      case 9: {
         LiveAnchorHandler presenter = this.presenter;
         LiveHomePageResDto liveDetail = this.liveDetail;
         if(presenter != null) {
            presenter.onMoreClick(callbackArg_0, liveDetail);
         }
         break;
      }
      case 10: {
         LiveAnchorHandler presenter = this.presenter;
         LiveHomePageResDto liveDetail = this.liveDetail;
         if(presenter != null) {
            presenter.onMoreClick(callbackArg_0, liveDetail);
         }
         break;
      }
      // Does nothing until a detail object is set, because the user id comes from liveDetail.
      case 11: {
         LiveAnchorHandler presenter = this.presenter;
         LiveHomePageResDto liveDetail = this.liveDetail;
         if(presenter != null && liveDetail != null) {
            presenter.onAvatarClick(liveDetail.getUserId());
         }
         break;
      }
      case 12: {
         LiveAnchorHandler presenter = this.presenter;
         LiveHomePageResDto liveDetail = this.liveDetail;
         if(presenter != null && liveDetail != null) {
            presenter.onFollowClick(callbackArg_0, liveDetail.getUserId());
         }
         break;
      }
      // Sends both the album name and id; the album row itself is hidden in executeBindings when
      // the name is empty.
      case 13: {
         LiveAnchorHandler presenter = this.presenter;
         LiveHomePageResDto liveDetail = this.liveDetail;
         if(presenter != null && liveDetail != null) {
            presenter.onAlbumClick(liveDetail.getAlbumName(), liveDetail.getAlbumId());
         }
         break;
      }
      // Passes inputText, which may be null if nothing has been typed yet, together with the live
      // id.
      case 14: {
         LiveAnchorHandler presenter = this.presenter;
         String inputText = this.inputText;
         LiveHomePageResDto liveDetail = this.liveDetail;
         if(presenter != null && liveDetail != null) {
            presenter.onSendClick(callbackArg_0, inputText, liveDetail.getLiveId());
         }
         break;
      }
      // selectedId may be null; only the presenter and liveDetail are checked.
      case 15: {
         Long selectedId = this.selectedId;
         LiveAnchorHandler presenter = this.presenter;
         LiveHomePageResDto liveDetail = this.liveDetail;
         if(presenter != null && liveDetail != null) {
            presenter.onFavouriteClick(callbackArg_0, liveDetail.getLiveId(), selectedId);
         }
         break;
      }
      // Attached to liveLayout, and it needs no detail object, so it still works when nothing has
      // loaded.
      case 16: {
         LiveAnchorHandler presenter = this.presenter;
         if(presenter != null) {
            presenter.onReloadClick();
         }
         break;
      }
      // An unknown source id is ignored.
      default:
         break;
      }

   }

   /**
    * Wraps an already inflated view, after checking that it came from this layout.
    */
   @NonNull
   public static FragmentAnchorPerspectiveVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // The root's tag must be exactly this layout's tag string; any other tag, including null,
      // throws instead of binding the views to the wrong slots.
      if(!"layout/fragment_anchor_perspective_video_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new FragmentAnchorPerspectiveVideoBinding(bindingComponent, view);
      }
   }

   static {
      // Each entry places a view found by its id in a fixed binding-array slot; these slots match
      // the casts in the constructor, so changing one index means changing both places.
      sViewsWithIds.put(R.id.root_layout, 47);
      sViewsWithIds.put(R.id.video_layout, 48);
      sViewsWithIds.put(R.id.video_container_view, 49);
      sViewsWithIds.put(R.id.course_detail_play_layout, 50);
      sViewsWithIds.put(R.id.course_detail_play_iv, 51);
      sViewsWithIds.put(R.id.course_detail_play_progress_tv, 52);
      sViewsWithIds.put(R.id.course_seek_play, 53);
      sViewsWithIds.put(R.id.course_detail_audio_duration_tv, 54);
      sViewsWithIds.put(R.id.live_room_report_iv, 55);
      sViewsWithIds.put(R.id.course_multi_speed_iv, 56);
      sViewsWithIds.put(R.id.radio_group, 57);
      sViewsWithIds.put(R.id.course_video_introduce_rb, 58);
      sViewsWithIds.put(R.id.course_video_list_rb, 59);
      sViewsWithIds.put(R.id.title_divider_view, 60);
      sViewsWithIds.put(R.id.course_scroll_layout, 61);
      sViewsWithIds.put(R.id.course_video_introduce_layout, 62);
      sViewsWithIds.put(R.id.enlist_count_hint_tv, 63);
      sViewsWithIds.put(R.id.reward_count_hint_tv, 64);
      sViewsWithIds.put(R.id.album_hint_tv, 65);
      sViewsWithIds.put(R.id.create_live_type_arrow_iv, 66);
      sViewsWithIds.put(R.id.purchase_hint_tv, 67);
      sViewsWithIds.put(R.id.course_video_list_rv, 68);
      sViewsWithIds.put(R.id.bottom_layout, 69);
   }
}
