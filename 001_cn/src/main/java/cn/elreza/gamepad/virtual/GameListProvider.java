/*
 * Passes game-list requests to the service binder held statically in IVGPSImp.mBinder, so none of
 * these calls reads the owner field. Each method catches any exception and only prints it, so a
 * failed call has no further effect.
 */
package cn.elreza.gamepad.virtual;

import cn.elreza.gamepad.server.GameListListener;
import cn.elreza.ko.gp.vo.KoGame;

import java.util.List;

class GameListProvider implements GameListListener{

    final IVGPSImp owner;

    GameListProvider(IVGPSImp owner) {
        this.owner = owner;
    }

    @Override
    public List<KoGame> getMyGameList() {
        try {
            // If the remote call throws, this method returns null, so callers must handle a null
            // list.
            return IVGPSImp.mBinder.onRequestMyGameList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void startGameById(int id) {
        try {
            IVGPSImp.mBinder.startMyGameById(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startGameBox() {
        try {
            IVGPSImp.mBinder.startKoTvGamebox();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
