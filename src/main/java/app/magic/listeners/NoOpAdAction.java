package app.magic.listeners;

import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_UseNowActivity;

import app.promo.ads.AdManager;

/**
 * Completion listener whose onDone is empty, so finishing an ad starts no follow-up.
 */
public class NoOpAdAction implements AdManager.AdCompletionListener {
  public NoOpAdAction(Mv_UseNowActivity activity) {}
  @Override
  public void onDone() {}
}
