/*
 * Opens one PDF asset chosen by the bookIndex held in the MenuScene singleton and resumes it at
 * that book's saved page. onCreate applies the stored theme before inflating the layout, loads the
 * book once pdfView is found, then sets up the drawer, ads, labels and theme colors. The PDF view
 * calls back onPageChanged, which shows the page and saves it per book, and loadComplete. The
 * floating menu writes a new theme index to shared preferences and restarts MenuScene. Back
 * presses may first show an interstitial ad.
 */
package com.ElriNo.General;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ElriNo.MoralStories.BestkahaniyanInUrdu.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.shockwave.pdfium.PdfDocument;

import java.util.List;

public class BookReadingActivity extends AppCompatActivity
		implements OnPageChangeListener, OnLoadCompleteListener, NavigationView.OnNavigationItemSelectedListener {
	/**
	 * Text of the launching intent's "key" extra, read by initBook for books 1 and up and shown in
	 * the title.
	 */
	String extraKey;
	private AdView adView;
	Toolbar toolbar;
	/**
	 * listOfPdfs, listOfId and pageKeys are all indexed by the MenuScene bookIndex and must keep the
	 * same length and order. Entry i names the asset, the preferences file and the key that holds
	 * that book's last page.
	 */
	private String[] listOfPdfs = {
			"book.pdf",
			"azan.pdf",
			"namaz.pdf",
			"dua_qanoot.pdf",
			"namaz_e_janaza.pdf",
			"ayat_ur_kursi.pdf",
			"kalmay.pdf",
			"supplications.pdf",
			"hajat.pdf",
			"jameela.pdf",
			"qul.pdf",
			"qufal.pdf"

	};
	private String[] listOfId = {  "c1","c2","c3",
			"c4",
			"c5",
			"c6",
			"c7",
			"c8",
			"c9",
			"c10",
			"c11",
			"c12"};
	private String[] pageKeys = {  "G1","G2","G3",
			"G4",
			"G5",
			"G6",
			"G7",
			"G8",
			"G9",
			"G10",
			"G11",
			"G12"};

	private InterstitialAd interstitialAd;
	/**
	 * The "MyPref" file; the theme index lives under key "value".
	 */
	SharedPreferences pref;
	/**
	 * Opened once in loadThemePreference and reused by every floating menu listener, so that
	 * method must run before any of those clicks.
	 */
	SharedPreferences.Editor editor;
	int themeIndex;
	/**
	 * Page index the PDF opens at; initBook sets it before displayFromAsset reads it.
	 */
	int defaultPage=0;
	/**
	 * Zero-based page restored for the current book, or forced by initBook's special cases.
	 */
	int pageNumber;
	TextView pageNumberView, titleView;
	private DrawerLayout drawer;

	/**
	 * The toggle links the drawer to the toolbar's navigation button, and syncState sets the icon
	 * to match the drawer's current state. It looks up views, so it must run after setContentView.
	 */
	private void setupDrawer() {
		toolbar = (Toolbar) this.findViewById(R.id.toolbarS);
		this.setSupportActionBar(toolbar);
		drawer = (DrawerLayout) this.findViewById(R.id.drawer_layoutS);

		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_viewS);
		navigationView.setNavigationItemSelectedListener(this);

		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer,
				toolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		drawer.addDrawerListener(toggle);
		toggle.syncState();
	}

	PDFView pdfView;

	private void initBook(String assetName) {
		// Stores assetName at the current index. onCreate passes listOfPdfs at that same index, so
		// the entry keeps its value and displayFromAsset reads it back.
		listOfPdfs[MenuScene.getInstance().bookIndex] = assetName;
		// Each book has its own preferences file and key: bookIndex 2 reads key "G3" from file
		// "c3", and a book never opened before starts at page 0.
		SharedPreferences pageShared = getSharedPreferences(listOfId[MenuScene.getInstance().bookIndex], Context.MODE_PRIVATE);
		pageNumber = pageShared.getInt(pageKeys[MenuScene.getInstance().bookIndex], 0);
		// Book 0 opened at chapter 0 ignores the saved page and starts at the first page.
		if (MenuScene.getInstance().chapterIndex == 0 && MenuScene.getInstance().bookIndex == 0) {
			pageNumber = 0;
		}
		if (MenuScene.getInstance().chapterIndex == 1 && MenuScene.getInstance().bookIndex == 0) {
			defaultPage = pageNumber;
		}

		// Book 1 opens at the chosen surah and discards its saved page. surahNumber is one-based
		// and pages are zero-based, so surah 3 opens page index 2.
		if (MenuScene.getInstance().bookIndex == 1) {

			pageNumber = QuranPakSurah.getInstance().surahNumber-1;
			Bundle extras =
					super.
							getIntent().
							getExtras();
			// Requires the launching intent to carry extras. With the empty second argument the
			// title is three spaces followed by the key, so key "Dua" gives "   Dua".
			extraKey = extras.getString("key");
			this.setTitle( String.format("%s %s %s", " ", "", extraKey));

		}
		// Books 2 and up keep their saved page and only take their title from the intent.
		if (MenuScene.getInstance().bookIndex >= 2   ) {
			Bundle extras =
					super
							.getIntent()
							.getExtras();
			extraKey = extras.getString("key");
			this.setTitle( String.format("%s %s %s", " ", "", extraKey));

		}
		// Whatever pageNumber ends up as is the page the PDF opens at.
		defaultPage = pageNumber;
		this.displayFromAsset(); 
	}
	 /**
	  * The interstitial is offered on every back press before the drawer check, so it can appear
	  * even when back only closes the drawer.
	  */
	 @Override
	public  void onBackPressed() {
		 showInterstitialAds();
			  if (drawer.isDrawerOpen(GravityCompat.START)) {
			        drawer.closeDrawer(GravityCompat.START);
			    } else {
			        super.onBackPressed();
			    }
		
	    }

		/**
		 * The close listener requests a fresh ad so that a later back press can show another. Load
		 * failures are ignored, and showInterstitialAds then simply skips showing.
		 */
		private void loadInterstitialAds() {
			MobileAds.initialize(this, getString(R.string.app_ad_unit_id));
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.Interstial_ad_unit_id));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new AdListener() {

				@Override
				public void onAdClosed() {
					// Load the next interstitial.
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitialAd.loadAd(adRequest);
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}

				@Override
				public void onAdLoaded() {
				}
			});
		}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setTheme only affects views inflated after it, so the theme is read before
		// setContentView.
		this.loadThemePreference();
		setContentView(R.layout.activity_book_reading);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		pdfView = this.findViewById(R.id.pdf_book);
		// pdfView must be found first, because initBook ends by loading the document into it.
		this.initBook(this.listOfPdfs[MenuScene.getInstance().bookIndex]);
		// setupThemeAndMenu uses the toolbar assigned here, so this call must stay before it.
		this.setupDrawer();
		this.setupBannerAds();
		pageNumberView = this.findViewById(R.id.pagenumber);
		titleView = this.findViewById(R.id.title);
		this.setupThemeAndMenu();
	}

	/**
	 * Theme 0 keeps the layout's own colors. Themes 1 to 5 each recolor the toolbar, the
	 * background view and the bottom page-number bar with matching drawables.
	 */
	private void setupThemeAndMenu() {
		if(themeIndex== 1){
			toolbar.setBackgroundResource(R.drawable.toolbarred);
			   this.findViewById(R.id.backgroundview).setEnabled(false);
		this.findViewById(R.id.backgroundview).setBackgroundResource(R.drawable.bgred);
		this.findViewById(R.id.bottompagenumber).setEnabled(false);
		this.findViewById(R.id.bottompagenumber).setBackgroundResource(R.drawable.toolbarred);}

		if (themeIndex==2) {
			toolbar.setBackgroundResource(R.drawable.toolbarblue);
			 this.findViewById(R.id.backgroundview).setEnabled(false);
			this.findViewById(R.id.backgroundview).setBackgroundResource(R.drawable.bgblue);
			this.findViewById(R.id.bottompagenumber).setEnabled(false);

			this.findViewById(R.id.bottompagenumber).setBackgroundResource(R.drawable.toolbarblue); }

		if (themeIndex== 3) {
			toolbar.setBackgroundResource(R.drawable.toolbaryellow);
			this.findViewById(R.id.backgroundview).setEnabled(false);
			this.findViewById(R.id.backgroundview).setBackgroundResource(R.drawable.bgyellow);
			this.findViewById(R.id.bottompagenumber).setEnabled(false);

			this.findViewById(R.id.bottompagenumber).setBackgroundResource(R.drawable.toolbaryellow); }

		if (themeIndex== 4) {
			toolbar.setBackgroundResource(R.drawable.toolbarblack);
			this.findViewById(R.id.backgroundview).setEnabled(false);
			this.findViewById(R.id.backgroundview).setBackgroundResource(R.drawable.bgblack);
			this.findViewById(R.id.bottompagenumber).setEnabled(false);
			this.findViewById(R.id.bottompagenumber).setBackgroundResource(R.drawable.toolbarblack); }

		if (themeIndex==   5) {
			toolbar.setBackgroundResource(R.drawable.toolbarpink);
			this.findViewById(R.id.backgroundview).setEnabled(false);
			this.findViewById(R.id.backgroundview).setBackgroundResource(R.drawable.bgpink);
			this.findViewById(R.id.bottompagenumber).setEnabled(false);
			this.findViewById(R.id.bottompagenumber).setBackgroundResource(R.drawable.toolbarpink); }
		// Floating items 1 to 5 store themes 1 to 5, and item 6 stores 0. commit writes the value
		// before MenuScene starts, so the new activity reads it; finish drops this screen from the
		// back stack.
		findViewById(R.id.material_design_floating_action_menu_item1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {    editor.putInt("value", 1);
				editor.commit();
				Intent menu = new Intent(getApplicationContext(), MenuScene.class);
				startActivity(menu);
				finish();
			}
		});
		findViewById(R.id.material_design_floating_action_menu_item2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {    editor.putInt("value", 2);
				editor.commit();
				Intent menu = new Intent(getApplicationContext(), MenuScene.class);
				startActivity(menu);
				finish();
			}
		});
		findViewById(R.id.material_design_floating_action_menu_item3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {    editor.putInt("value", 3);
				editor.commit();
				Intent menu = new Intent(getApplicationContext(), MenuScene.class);
				startActivity(menu);
				finish();
			}
		});
		findViewById(R.id.material_design_floating_action_menu_item4).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {    editor.putInt("value", 4);
				editor.commit();
				Intent menu = new Intent(getApplicationContext(), MenuScene.class);
				startActivity(menu);
				finish();
			}
		});
		findViewById(R.id.material_design_floating_action_menu_item5).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {    editor.putInt("value", 5);
				editor.commit();
				Intent menu = new Intent(getApplicationContext(), MenuScene.class);
				startActivity(menu);
				finish();
			}
		});
		findViewById(R.id.material_design_floating_action_menu_item6).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {    editor.putInt("value", 0);
				editor.commit();
				Intent menu = new Intent(getApplicationContext(), MenuScene.class);
				startActivity(menu);
				finish();
			}
		});

	}

	/**
	 * Also creates the shared editor used by the floating menu listeners.
	 */
	private void loadThemePreference() {
		// Values outside 0 to 5 set no theme at all.
		pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		editor = pref.edit();
		themeIndex = pref.getInt("value", 0);
		if (themeIndex == 0) {
			setTheme(R.style.AppThemeGreen);
		}
		if (themeIndex == 1) {
			setTheme(R.style.AppThemeRed);
		}
		if (themeIndex == 2) {
			setTheme(R.style.AppThemeBlue);
		}
		if (themeIndex == 3) {
			setTheme(R.style.AppThemeYellow);
		}
		if (themeIndex == 4) {
			setTheme(R.style.AppThemeBlack);
		}
		if (themeIndex == 5) {
			setTheme(R.style.AppThemePink);
		}
	}

	/**
	 * Also starts the first interstitial load, which back presses rely on.
	 */
	private void setupBannerAds() {
		loadInterstitialAds();
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@Override
	public void loadComplete(int nbPages) {
		pdfView.getDocumentMeta();

		// Starts the table-of-contents walk with a single-dash depth marker.
		printBookmarksTree(pdfView.getTableOfContents(), "-");

	}

	/**
	 * Recurses only into bookmarks that have children and adds one dash per level, so the children
	 * of a top-level bookmark get "--".
	 */
	public void printBookmarksTree(List<PdfDocument.Bookmark> tableOfContents, String sep) {
		for (PdfDocument.Bookmark s : tableOfContents) {
			if (s.hasChildren()) {
				printBookmarksTree(s.getChildren(), sep + "-");
			}
		}
	}

	/**
	 * page is zero-based, so page 4 of 20 shows "Page Number : 5 / 20". The zero-based value is
	 * committed to the same file and key that initBook reads, so reopening the book resumes here.
	 */
	@Override
	public void onPageChanged(int page, int pageCount) {
		pageNumberView.setText(String.format("%s %s / %s", "Page Number :", page + 1, pageCount));
		SharedPreferences pageShared = getSharedPreferences(listOfId[MenuScene.getInstance().bookIndex], Context.MODE_PRIVATE);
		pageShared.edit().putInt(pageKeys[MenuScene.getInstance().bookIndex], page).commit();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.example_menu, menu);
		return true;
	}

	/**
	 * Share runs through the MenuScene singleton. Every item, handled or not, still goes on to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.option_1) {

			MenuScene.getInstance().shareApp();

		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Loads the current bookIndex's asset at defaultPage, with vertical swipe scrolling, no
	 * annotation rendering and a spacing of 10 between pages. This activity receives the
	 * page-change and load callbacks.
	 */
	private void displayFromAsset() {
		PDFView.Configurator configurator = pdfView.fromAsset(listOfPdfs[MenuScene.getInstance().bookIndex]);
		configurator.defaultPage(defaultPage);
		configurator.enableSwipe(true);
		configurator.swipeHorizontal(false);
		configurator.onPageChange(this);
		configurator.enableAnnotationRendering(false);
		configurator.onLoad(this);
		configurator.scrollHandle(new DefaultScrollHandle(this, true));
		configurator.spacing(10);
		configurator.load();
	}

	/**
	 * Each action is delegated to the MenuScene singleton. The drawer closes after any item, and
	 * returning true marks the item as handled.
	 */
	@Override
	public boolean onNavigationItemSelected(MenuItem menuItem) {
		// Handle navigation view item clicks here.
		int id = menuItem.getItemId();

		if (id == R.id.nav_rate) {
			MenuScene.getInstance().rateApp();

		} else if (id == R.id.nav_share) {
			MenuScene.getInstance().shareApp();


		}  else if (id == R.id.nav_privacyPolicy) {
			MenuScene.getInstance().openPrivacyPolicy();

		} else if (id == R.id.nav_email) {
			MenuScene.getInstance().sendEmail();

		} else if (id == R.id.nav_moreApps) {
			MenuScene.getInstance().openMoreApps();
		}

		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	/**
	 * Shows only an ad that has finished loading; otherwise the back press goes on with no ad.
	 */
	private void showInterstitialAds() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

}
