/*
 * Lists the device contacts with a letter ruler, a search box and an empty-state hint, in one of
 * two modes chosen by whether the starting intent carries a "contactNames" list. In pick mode it
 * shows only contacts with a mobile number. The user builds lists of chosen names and numbers
 * through check boxes, a select-all button and a per-number dialog, and both lists are returned as
 * the result. Otherwise it shows every contact from ContactManager, offers add-contact buttons,
 * and clears the app state after two back presses within 2300 ms. Helper listener, watcher,
 * receiver and task classes take this activity and use its package-visible fields and static
 * helpers. A broadcast receiver and a window overlay for the current ruler letter live from
 * onCreate until onDestroy.
 */
package com.velrevex.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvevio.contactplace.ContactManager;
import com.lanvevio.model.Contact;
import com.lanvevio.model.PhoneData;
import com.velrevex.adapter.ContactAdapter;
import com.velrevex.free.R;
import com.velrevex.ui.ResponseParser;
import com.velrevex.view.ActionDialog;
import com.velrevex.view.RulerView;
import com.velrevex.view.SideBarListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactsActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Event time of the back press that showed the exit toast, compared with the next press.
   */
  private long lastBackTime;
  private WindowManager windowManager;
  /**
   * Set from the presence of the names extra; it then decides the adapter, the visible buttons and
   * how back is handled.
   */
  boolean pickMode;
  private TextView emptyView;
  RulerView rulerView;

  TextView letterText, areaText, totalText;
  EditText searchInput;
  View letterOverlay, searchContainer, cancelSearchButton, deleteButton, totalContainer,addNewButton,addExistsButton;
  ListView contactListView;
  /**
   * Chosen names and numbers in pick mode, both seeded from the starting intent and sent back on
   * done. Entries are added as name-number pairs, but removal takes the name once and each of the
   * contact's numbers.
   */
  ArrayList selectedNumbers, selectedNames;
  LinearLayout.LayoutParams searchLayoutParams;
  /**
   * allContacts feeds the adapter: a mobile-only copy in pick mode, or ContactManager's own list
   * otherwise.
   */
  List filteredContacts, allContacts;
  ContactAdapter contactAdapter;

  ContactIndexHandler indexHandler;

  private SideBarListener rulerListener = new ContactsCharSelectListener(this);
  View.OnTouchListener listTouchListener =  new ContactsTouchListener(this);
  AdapterView.OnItemClickListener itemClickListener = new ContactsItemClickListener(this);
  private TextWatcher searchWatcher = new ContactsSearchWatcher(this);




  BroadcastReceiver contactUpdateReceiver = new ContactsUpdateReceiver(this);

  /**
   * Starts null, and toggleRecommend reads it inside its try, so an unset value ends in that
   * method's catch block.
   */
  com.lanvevio.model.Contact selectedContact = null;
  View.OnClickListener itemActionListener = new ContactItemClickListener(this);

  /**
   * Applies the box's new state to the selected contact. With one number, it adds the first number
   * and the name unless that number is already chosen. With several numbers, it lists only those
   * not marked cached in a dialog, where ContactsSelectListener completes the choice and the
   * back-key listener gets the box. Unchecking removes the name and every one of the contact's
   * numbers. Any exception is printed and swallowed, leaving the lists as far as they got.
   */
  static void toggleRecommend(ContactsActivity activity, CheckBox box) {
    try {
      if (box.isChecked()) {
        // A contact with several numbers lets the user pick which one to recommend
        if (activity.selectedContact.phones.size() > 1) {
          ActionDialog dialog = new ActionDialog(activity);
          dialog.setTitle(R.string.addrecom);
          dialog.addListView();
          ListView lv = (ListView) dialog.findViewById(R.id.lvContent);
          List<String> numbers = new ArrayList<String>();
          for (PhoneData phone : (List<PhoneData>) activity.selectedContact.phones) {
            if (!phone.cached) {
              numbers.add(phone.getNumber());
            }
          }
          lv.setAdapter(new ArrayAdapter<>(activity, R.layout.layout_list_item, numbers));
          lv.setOnItemClickListener(new ContactsSelectListener(activity, numbers, dialog));
          dialog.setOnKeyListener(new ContactsBackKeyListener(activity, box));
          dialog.show();
          return;
        }
        // The number is the duplicate key, so ticking the same single-number contact twice still
        // leaves one name and one number.
        if (!activity.selectedNumbers.contains(((PhoneData) activity.selectedContact.phones.get(0)).getNumber())) {
          activity.selectedNumbers.add(((PhoneData) activity.selectedContact.phones.get(0)).getNumber());
          activity.selectedNames.add(activity.selectedContact.name);
        }
      } else {
        // List.remove(Object) drops only the first equal entry, so of two chosen contacts sharing
        // a name, only one name entry goes.
        if (activity.selectedNames.contains(activity.selectedContact.name)) {
          activity.selectedNames.remove(activity.selectedContact.name);
        }
        for (PhoneData phone : (List<PhoneData>) activity.selectedContact.phones) {
          if (activity.selectedNumbers.contains(phone.getNumber())) {
            activity.selectedNumbers.remove(phone.getNumber());
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * For example, "1+2" becomes "1\+2", so the plus matches literally in the filter.
   */
  static void filterContacts(ContactsActivity activity, String keyword) {
    // Escape regex metacharacters before the keyword is used as a pattern
    String escaped = keyword.replace("+", "\\+").replace("*", "\\*").replace("?", "\\?");
    // Posting to the list view queues the filter on the UI thread, to run after the current
    // callback returns.
    activity.contactListView.post(new ListFilterRunnable(activity, escaped));
  }

  static void showNumberArea(ContactsActivity activity, String number) {
    new ContactsAreaTask(activity, number).execute();
  }

  /**
   * The Handler binds to the calling thread's looper, which is the main thread when called from
   * onCreate, and ClearFocusTask runs half a second later.
   */
  final void scheduleDelayedLoad() {
    new Handler().postDelayed(new ClearFocusTask(this), 500L);
  }

  /**
   * Fewer than three contacts counts as empty: with 0, 1 or 2 the hint shows and the ruler hides,
   * and with 3 or more it is the reverse.
   */
  final void updateEmptyView() {
    if ( ContactManager.getInstance().getContacts().size() < 3) {
      emptyView.setVisibility(View.VISIBLE);
      rulerView.setVisibility(View.GONE);
    } else {
      emptyView.setVisibility(View.GONE);
      rulerView.setVisibility(View.VISIBLE);
    }
  }

  protected final void initData() {
  }


  View.OnClickListener recommendCheckListener = new ContactCheckClickListener(this);

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.delete_input_activity:
        searchInput.setText("");
        break;

      case R.id.tvCancelSearch:
        searchInput.setText("");
        break;

      case R.id.addrecomall:
        TextView button = (TextView) v;
        // The button's selected state is the toggle. Clearing empties both lists completely,
        // including picks made before select-all and the ones passed in by the starter.
        v.setSelected(!v.isSelected());
        if (v.isSelected()) {
          // Select-all adds every contact's default number that is not picked yet, as a check box does.
          for (Iterator it = allContacts.iterator(); it.hasNext(); ) {
            Contact c = (Contact) it.next();
            // A contact whose default number is already chosen, for example through its own check
            // box, is skipped, so its name is not added a second time.
            if (!selectedNumbers.contains(c.getDefaultPhone(this).getNumber())) {
              selectedNames.add(c.name);
              selectedNumbers.add(c.getDefaultPhone(this).getNumber());
            }
          }
          button.setText("取消全选");
        } else {
          selectedNames.clear();
          selectedNumbers.clear();
          button.setText("选择全部");
        }
        // Makes the list rebind its rows after the selection changed.
        contactAdapter.notifyDataSetChanged();
        break;

      case R.id.addrecomdone:
        // setResult gets this Intent before the extras are put. They still arrive because the
        // activity keeps the same Intent object.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        intent.putStringArrayListExtra("contactNames", selectedNames);
        intent.putStringArrayListExtra("contactNums", selectedNumbers);
        finish();
        break;

      case R.id.bt_addexists:
        ResponseParser.editContact(this, searchInput.getText().toString());
        break;

      // Clicks from btn_addcontact and bt_addnew land here and open contact insertion prefilled
      // from the search text. An all-digit text such as "12345" goes in as the number, any other
      // text as the name, and blank text fills neither.
      default:
        String keyword = searchInput.getText().toString().trim();
        if (keyword == null || keyword.length() == 0) {
          ResponseParser.insertContact(this, "", "");
        } else if (keyword.matches("[0-9]+")) {
          ResponseParser.insertContact(this, keyword, "");
        } else {
          ResponseParser.insertContact(this, "", keyword);
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features have to be requested before setContentView, as done here.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    selectedNames = getIntent().getStringArrayListExtra("contactNames");
    if (selectedNames != null) {
      pickMode = true;
    }
    setContentView(R.layout.layout_tab_contact);
    setTitleRes(R.string.contacttl);

    emptyView = (TextView) findViewById(R.id.empty);
    emptyView.setText(Html.fromHtml("您的手机通讯录中没有任何号码，或某些安全应用已阻止<font color='#0000FF'>话通</font>访问通讯录。<p>请在安全应用中，允许<font color='#0000FF'>话通</font>访问通讯录，以便<font color='#0000FF'>话通</font>更好地为您服务。"));
    findViewById(R.id.btn_addcontact).setOnClickListener(this);
    rulerView = (RulerView) findViewById(R.id.aazz);
    areaText = (TextView) findViewById(R.id.tv_area);
    rulerView.setOnLetterSelectListener(rulerListener);
    indexHandler = new ContactIndexHandler(this);
    searchLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // The right margin keeps the search box clear of the ruler. It is the width of "W" in the
    // ruler's paint plus 16 pixels, so a 20-pixel W gives a 36-pixel margin.
    int padding = (int) (rulerView.getPaint().measureText("W") + 16f);
    searchLayoutParams.setMargins(5, 6, padding, 6);
    searchContainer = findViewById(R.id.lininput_search);
    searchContainer.setLayoutParams(searchLayoutParams);
    searchInput = (EditText) findViewById(R.id.input_search_edittext_activity);
    searchInput.addTextChangedListener(searchWatcher);
    deleteButton = findViewById(R.id.delete_input_activity);
    deleteButton.setOnClickListener(this);
    cancelSearchButton = findViewById(R.id.tvCancelSearch);
    cancelSearchButton.setOnClickListener(this);
    totalText = (TextView) findViewById(R.id.total);
    addNewButton=(TextView)findViewById(R.id.bt_addnew);
    addExistsButton=(TextView)findViewById(R.id.bt_addexists);
    addNewButton.setOnClickListener(this);
    addExistsButton.setOnClickListener(this);
    totalContainer = findViewById(R.id.lin_contact_total);
    filteredContacts = new ArrayList();
    contactListView = (ListView) findViewById(R.id.all_contact_list);
    contactListView.setOnTouchListener(listTouchListener);
    contactListView.setOnItemClickListener(itemClickListener);
    if (pickMode) {
      allContacts = new ArrayList();
      Iterator it = ContactManager.getInstance().getContacts().iterator();
      // Copies only contacts whose hasMobile is true into the new list, leaving ContactManager's
      // list as it is.
      do {
        if (!it.hasNext()) {
          break;
        }
        Contact c = (Contact) it.next();
        if (c.hasMobile()) {
          allContacts.add(c);
        }
      } while (true);
      // The starter must pass "contactNums" alongside "contactNames", because the pick-mode code
      // uses selectedNumbers directly.
      selectedNumbers = getIntent().getStringArrayListExtra("contactNums");


      pickMode = true;
      searchInput.setHint(R.string.contact_recomhint);
      findViewById(R.id.llyt_recom).setVisibility(View.VISIBLE);
      findViewById(R.id.addrecomdone).setOnClickListener(this);
      findViewById(R.id.addrecomall).setOnClickListener(this);
      findViewById(R.id.btn_addcontact).setVisibility(View.GONE);

      // Only pick mode gives the adapter the check-box listener and the names passed in; the other
      // branch passes null for that listener.
      contactAdapter = new ContactAdapter(this, recommendCheckListener, itemActionListener);
      contactAdapter.setContactsWithSelection(allContacts, selectedNames);
    } else {
      allContacts = ContactManager.getInstance().getContacts();
      contactAdapter = new ContactAdapter(this, null, itemActionListener);
      contactAdapter.setContacts(allContacts);
    }
    contactListView.setAdapter(contactAdapter);
    letterOverlay = LayoutInflater.from(this).inflate(R.layout.widget_letter, null);
    letterText = (TextView) letterOverlay.findViewById(R.id.tvletter);
    letterOverlay.setVisibility(View.INVISIBLE);
    // The letter overlay is its own application window that neither takes focus nor receives
    // touches, so the list and ruler under it keep handling input. It starts invisible.
    WindowManager.LayoutParams param = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    // Removed again in onDestroy, and these two calls must stay paired or the window leaks when
    // the activity is destroyed.
    windowManager.addView(letterOverlay, param);
    updateEmptyView();
    scheduleDelayedLoad();
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.ixrozo.contact.update");
    filter.addAction("com.ixrozo.place.init.completed");
    // Contact updates and place-init completion both reach ContactsUpdateReceiver, which is
    // unregistered in onDestroy.
    registerReceiver(contactUpdateReceiver, filter);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(contactUpdateReceiver);
	windowManager.removeView(letterOverlay);
  }


  /**
   * Back first clears a non-empty search. Outside pick mode, a second press within 2300 ms of the
   * toast press clears the app state: presses 1500 ms apart exit, while presses 3000 ms apart just
   * show the toast again. Both of those cases consume the event, and pick mode leaves back to the
   * base class.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean ret = true;
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        if (searchInput.length() > 0) {
          searchInput.setText("");
        } else if (!pickMode) {
          if (event.getEventTime() - lastBackTime < 2300) {
            clearAppState();
          } else {
            showToast("再按一次退出");
            lastBackTime = event.getEventTime();
          }
        } else {
          ret = super.onKeyDown(keyCode, event);
        }
        break;
      default:
        ret = super.onKeyDown(keyCode, event);
    }
    return ret;
  }

}
