/*
 * Applies a group of title change logs to the database and saves the group. Each log entry is
 * dispatched on its change-type code to one of four actions: delete the title, detach it from
 * borderos and mass boleto sends, change its due date, or change its value, with an optional
 * recalculation of the active boleto. The path taken depends on whether the title's getPagRec() is
 * 1, which selects collection borderos and mass sends, or anything else, which selects payment
 * borderos and liberacoes. Several helpers flush and clear the session after writing, so objects
 * loaded before them are no longer cached.
 */
package selverio.service.impl.titulo;

import java.util.ArrayList;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionGeracaoBoletos;
import selverio.exceptions.ExceptionService;
import selverio.finder.BaseCriteria;
import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.BorderoPagamento;
import selverio.model.vo.BorderoTitulos;
import selverio.model.vo.GeracaoBoletoEnvioMassa;
import selverio.model.vo.GrupoLogTitulos;
import selverio.model.vo.ItemBorderoPagamento;
import selverio.model.vo.ItemLiberacaoTitulo;
import selverio.model.vo.LiberacaoTitulos;
import selverio.model.vo.LogTitulos;
import selverio.model.vo.RetornoCnabCobrancaTitulosNaoBaixados;
import selverio.model.vo.Titulo;
import selverio.service.CoreService;
import selverio.utilities.CoreUtilityFactory;

/**
 * One instance handles one group: the constructor fixes the context and processar() is the entry
 * point.
 */
class AuxProcessarLogTitulos {

    private final GrupoLogTitulos grupoLogTitulos;
    /**
     * These three values are used only by atualizarBoletos, which passes them to the boleto
     * utility's recalculation.
     */
    private final selverio.model.vo.EmpresaFinanceiro empresaFinanceiro;
    private final selverio.model.vo.OpcoesFinanceiras opcoesFinanceiras;
    private final selverio.model.vo.Usuario usuario;

    public AuxProcessarLogTitulos(GrupoLogTitulos grupoLogTitulos, selverio.model.vo.EmpresaFinanceiro empresaFinanceiro, selverio.model.vo.OpcoesFinanceiras opcoesFinanceiras, selverio.model.vo.Usuario usuario) {
        this.grupoLogTitulos = grupoLogTitulos;
        this.empresaFinanceiro = empresaFinanceiro;
        this.opcoesFinanceiras = opcoesFinanceiras;
        this.usuario = usuario;
    }

    /**
     * Each log entry is matched against four independent ifs; the codes are distinct, so at most
     * one branch runs per entry. The returned object is whatever the group DAO's saveOrUpdate
     * returns, cast back to GrupoLogTitulos.
     */
    Object processar() throws ExceptionService, ExceptionGeracaoBoletos, ExceptionDatabase {

        for (LogTitulos logTitulo : grupoLogTitulos.getLogTitulos()) {

            // Code "03" deletes the title. The order is required: bordero and CNAB links are
            // removed while the log still holds the title, and only then does excluirTitulo clear
            // that reference and delete the row.
            if (logTitulo.getTipoAlteracaoTitulo().getCodigo().equals("03")) {

                excluirTituloBordero(logTitulo);
                excluirRetornoCnabNaoBaixados(logTitulo);
                excluirTitulo(logTitulo);

            }

            // Code "02" only detaches the title from borderos and mass sends; the title itself is
            // kept.
            if (logTitulo.getTipoAlteracaoTitulo().getCodigo().equals("02")) {

                excluirTituloBordero(logTitulo);
                excluirTituloEnvioBoletoMassa(logTitulo);

            }

            // Code "00" recalculates the boleto first, using the new due date read straight from
            // the log item. alterarDataVenc then stores that date on the title.
            if (logTitulo.getTipoAlteracaoTitulo().getCodigo().equals("00")) {

                // Only a flag value of exactly 1 triggers recalculation; null or any other value
                // skips it.
                if (grupoLogTitulos.getAtualizarBoletos() != null && grupoLogTitulos.getAtualizarBoletos() == 1) {
                    atualizarBoletos(logTitulo);
                }
                alterarDataVenc(logTitulo);

            }

            // Code "01" stores the new value first, so atualizarBoletos reads it through
            // getTitulo().getValor(). The log item's new due date is then overwritten with the
            // title's current one, so the recalculation keeps the existing date. For example, a
            // change from 100 to 150 gives a boleto total of 150 with the same due date.
            if (logTitulo.getTipoAlteracaoTitulo().getCodigo().equals("01")) {

                alterarValor(logTitulo);
                if (grupoLogTitulos.getAtualizarBoletos() != null && grupoLogTitulos.getAtualizarBoletos() == 1) {
                    logTitulo.getItemLogDadosTitulo().setDataVencimentoNovo(logTitulo.getTitulo().getDataVencimento());
                    atualizarBoletos(logTitulo);
                }

            }

        }
        GrupoLogTitulos gr = (GrupoLogTitulos) selverio.dao.CoreDAOFactory.getInstance().getDAOGrupoLogTitulos().saveOrUpdate(grupoLogTitulos);
        return gr;

    }

    /**
     * The log reference is cleared before the delete, so the group saved at the end of processar
     * does not point at the removed title. The log and boleto DAOs are updated for the exclusion
     * before the title row itself is deleted.
     */
    private void excluirTitulo(LogTitulos logTitulo) throws ExceptionDatabase {

        selverio.model.vo.Titulo titulo = logTitulo.getTitulo();
        logTitulo.setTitulo(null);
        selverio.dao.CoreDAOFactory.getInstance().getDAOLogTitulos().updateLogTitulosExclusao(titulo);
        selverio.dao.CoreDAOFactory.getInstance().getDAOBoletoTitulo().updateBolTitulosExclusao(titulo);
        selverio.dao.CoreDAOFactory.getInstance().getDAOTitulo().delete(titulo);

    }

    /**
     * Removes the title from every bordero that holds it and restores each title's carteira to the
     * bordero's carteiraOrigem. Under code "03" the carteira is not restored, because the title is
     * about to be deleted. A null title makes this a no-op.
     */
    private void excluirTituloBordero(LogTitulos logTitulo) throws ExceptionDatabase, ExceptionService {

        if (logTitulo.getTitulo() == null) {
            return;
        }

        // Collection side. A bordero with several titles keeps running without this one. A bordero
        // whose only title is this one is deleted together with its mass sends.
        if (logTitulo.getTitulo().getPagRec().equals(Short.valueOf("1"))) {

            List<BorderoTitulos> listBorderoCobranca = selverio.dao.CoreDAOFactory.getInstance().getDAOBorderoTitulos().getItensBorderoCobranca(logTitulo.getTitulo());

            for (BorderoTitulos b : listBorderoCobranca) {

                if (b.getItemBorderoTitulos().size() > 1) {

                    for (Titulo t : b.getItemBorderoTitulos()) {

                        if (t.equals(logTitulo.getTitulo())) {

                            if (!logTitulo.getTipoAlteracaoTitulo().getCodigo().equals("03")) {
                                t.setCarteiraCobranca(b.getCarteiraOrigem());
                                selverio.dao.CoreDAOFactory.getInstance().getDAOTitulo().saveOrUpdate(t);
                            }
                            // The removal happens inside a for-each over the same list, so the
                            // break right after it is what stops the iteration from continuing
                            // over the modified list.
                            b.getItemBorderoTitulos().remove(logTitulo.getTitulo());
                            selverio.dao.CoreDAOFactory.getInstance().getDAOBorderoTitulos().saveOrUpdate(b);

                            break;
                        }
                    }

                } else {
                    // The bordero was found by this title and holds a single entry, so that entry
                    // is taken to be this title without comparing.
                    if (!logTitulo.getTipoAlteracaoTitulo().getCodigo().equals("03")) {
                        Titulo t = b.getItemBorderoTitulos().get(0);
                        t.setCarteiraCobranca(b.getCarteiraOrigem());
                        selverio.dao.CoreDAOFactory.getInstance().getDAOTitulo().saveOrUpdate(t);
                    }

                    excluirEnvioBoletoMassa(b);
                }

            }
        } else {

            // The liberacao is looked up before the bordero check, but it is used only when no
            // payment bordero contains the title.
            List<BorderoPagamento> listBorderoPagamento = selverio.dao.CoreDAOFactory.getInstance().getDAOBorderoPagamento().getItensBorderoPagamento(logTitulo.getTitulo());
            LiberacaoTitulos liberacao = findLiberacaoTituloByTitulo(logTitulo);

            if (listBorderoPagamento != null && !listBorderoPagamento.isEmpty()) {

                // Bordero items to drop are collected here and removed after the item loop, so the
                // bordero's list is not changed while it is being iterated.
                List<ItemBorderoPagamento> itensRemove = new ArrayList<ItemBorderoPagamento>();
                for (BorderoPagamento b : listBorderoPagamento) {

                    for (ItemBorderoPagamento itemBordero : b.getItemBordero()) {
                        LiberacaoTitulos lb = itemBordero.getItemLiberacao().getLiberacaoTitulo();

                        // When the bordero has several items, the title's item is taken out of the
                        // bordero instead of deleting the whole bordero.
                        if (b.getItemBordero().size() > 1) {

                            // When the liberacao groups several titles, it is scanned for this
                            // one. The continue afterwards moves on to the next bordero item
                            // whether or not a match was found.
                            if (lb.getItemLiberacao().size() > 1) {
                                lb.getIdentificador();
                                for (ItemLiberacaoTitulo it : lb.getItemLiberacao()) {

                                    if (it.getTitulo().equals(logTitulo.getTitulo())) {
                                        it.getTitulo().setCarteiraCobranca(b.getCarteiraOrigem());
                                        selverio.dao.CoreDAOFactory.getInstance().getDAOTitulo().saveOrUpdate(it.getTitulo());
                                        itensRemove.add(itemBordero);
                                        if (logTitulo.getTipoAlteracaoTitulo().getCodigo().equals("03")) {
                                            lb.getItemLiberacao().remove(itemBordero.getItemLiberacao());
                                            selverio.dao.CoreDAOFactory.getInstance().getDAOLiberacaoTitulos().saveOrUpdate(lb);
                                        }

                                        break;
                                    }
                                }
                                continue;
                            } else {

                                // A single-title liberacao is compared through its only title. On
                                // a mismatch, the next bordero item is tried.
                                Titulo t = lb.getItemLiberacao().get(0).getTitulo();

                                if (t.equals(logTitulo.getTitulo())) {

                                    t.setCarteiraCobranca(b.getCarteiraOrigem());
                                    selverio.dao.CoreDAOFactory.getInstance().getDAOTitulo().saveOrUpdate(t);
                                    itensRemove.add(itemBordero);
                                    // The liberacao item is dropped for every code, but the
                                    // liberacao row is deleted only under "03". Control then
                                    // reaches the break at 219, which ends this bordero's scan.
                                    lb.getItemLiberacao().remove(itemBordero.getItemLiberacao());
                                    if (logTitulo.getTipoAlteracaoTitulo().getCodigo().equals("03")) {
                                        selverio.dao.CoreDAOFactory.getInstance().getDAOLiberacaoTitulos().delete(lb);
                                    }

                                } else {
                                    continue;
                                }
                            }

                        } else {

                            // A bordero with a single item is deleted outright once the title is
                            // found in its liberacao.
                            if (lb.getItemLiberacao().size() > 1) {
                                for (ItemLiberacaoTitulo it : lb.getItemLiberacao()) {
                                    Titulo t = it.getTitulo();

                                    if (t.equals(logTitulo.getTitulo())) {
                                        t.setCarteiraCobranca(b.getCarteiraOrigem());
                                        selverio.dao.CoreDAOFactory.getInstance().getDAOTitulo().saveOrUpdate(t);
                                        selverio.dao.CoreDAOFactory.getInstance().getDAOBorderoPagamento().delete(b);
                                        if (logTitulo.getTipoAlteracaoTitulo().getCodigo().equals("03")) {
                                            lb.getItemLiberacao().remove(itemBordero.getItemLiberacao());
                                            selverio.dao.CoreDAOFactory.getInstance().getDAOLiberacaoTitulos().saveOrUpdate(lb);
                                        }

                                        break;
                                    }
                                }
                                continue;
                            } else {

                                // There is one bordero item and one liberacao item, so the title
                                // is taken without checking equality, since the bordero was found
                                // by this title.
                                Titulo t = b.getItemBordero().get(0).getItemLiberacao().getTitulo();

                                t.setCarteiraCobranca(b.getCarteiraOrigem());
                                selverio.dao.CoreDAOFactory.getInstance().getDAOTitulo().saveOrUpdate(t);
                                selverio.dao.CoreDAOFactory.getInstance().getDAOBorderoPagamento().delete(b);
                                if (logTitulo.getTipoAlteracaoTitulo().getCodigo().equals("03")) {
                                    selverio.dao.CoreDAOFactory.getInstance().getDAOLiberacaoTitulos().delete(lb);
                                }

                            }

                        }

                        // Only the paths without a continue reach this line: a matched
                        // single-title liberacao, or the single-item, single-liberacao case. It
                        // stops scanning the bordero's remaining items.
                        break;

                    }

                    b.getItemBordero().removeAll(itensRemove);
                    selverio.dao.CoreDAOFactory.getInstance().getDAOBorderoPagamento().saveOrUpdate(b);

                }

            } else if (liberacao != null) {

                // No payment bordero exists, so only the liberacao is adjusted. If the title is
                // its only item, the whole liberacao is deleted and the method returns early. That
                // return skips the flush and clear at the end, so they are repeated here first.
                for (ItemLiberacaoTitulo i : liberacao.getItemLiberacao()) {

                    if (i.getTitulo().equals(logTitulo.getTitulo())) {
                        if (liberacao.getItemLiberacao().size() == 1) {
                            selverio.dao.CoreDAOFactory.getInstance().getDAOLiberacaoTitulos().delete(liberacao);
                            CoreBdUtil.getInstance().getSession().flush();
                            CoreBdUtil.getInstance().getSession().clear();
                            return;
                        }
                        liberacao.getItemLiberacao().remove(i);
                        selverio.dao.CoreDAOFactory.getInstance().getDAOLiberacaoTitulos().saveOrUpdate(liberacao);

                        break;

                    }

                }

            }

        }

        // Flushing writes the pending changes, and clearing empties the session. Objects loaded
        // before this point, such as the log's title, are no longer cached when later steps use
        // them.
        CoreBdUtil.getInstance().getSession().flush();
        CoreBdUtil.getInstance().getSession().clear();

    }

    /**
     * When getPagRec() is 1, only the date changes. Otherwise the title is first taken out of its
     * liberacao, and the liberacao is deleted if this was its only title. In both cases the title
     * is saved with the new due date.
     */
    private void alterarDataVenc(LogTitulos logTitulo) throws ExceptionDatabase, ExceptionService {

        if (logTitulo.getTitulo().getPagRec().equals(Short.valueOf("1"))) {
            logTitulo.getTitulo().setDataVencimento(logTitulo.getItemLogDadosTitulo().getDataVencimentoNovo());
        } else {
            LiberacaoTitulos liberacao = findLiberacaoTituloByTitulo(logTitulo);

            if (liberacao != null) {

                for (ItemLiberacaoTitulo i : liberacao.getItemLiberacao()) {

                    if (i.getTitulo().equals(logTitulo.getTitulo())) {
                        // The size is checked before removing, so a liberacao is deleted rather
                        // than left with no items.
                        if (liberacao.getItemLiberacao().size() == 1) {
                            selverio.dao.CoreDAOFactory.getInstance().getDAOLiberacaoTitulos().delete(liberacao);
                            break;
                        }
                        liberacao.getItemLiberacao().remove(i);
                        selverio.dao.CoreDAOFactory.getInstance().getDAOLiberacaoTitulos().saveOrUpdate(liberacao);
                        break;
                    }

                }

            }

            logTitulo.getTitulo().setDataVencimento(logTitulo.getItemLogDadosTitulo().getDataVencimentoNovo());

        }

        selverio.dao.CoreDAOFactory.getInstance().getDAOTitulo().saveOrUpdate(logTitulo.getTitulo());

    }

    /**
     * Same pattern as alterarDataVenc, applied to the value: for titles whose getPagRec() is not
     * 1, the title leaves its liberacao before the new value is stored.
     */
    private void alterarValor(LogTitulos logTitulo) throws ExceptionDatabase, ExceptionService {

        if (logTitulo.getTitulo().getPagRec().equals(Short.valueOf("1"))) {
            logTitulo.getTitulo().setValor(logTitulo.getItemLogDadosTitulo().getValorNovo());
        } else {

            LiberacaoTitulos liberacao = findLiberacaoTituloByTitulo(logTitulo);

            if (liberacao != null) {

                for (ItemLiberacaoTitulo i : liberacao.getItemLiberacao()) {

                    if (i.getTitulo().equals(logTitulo.getTitulo())) {
                        if (liberacao.getItemLiberacao().size() == 1) {
                            selverio.dao.CoreDAOFactory.getInstance().getDAOLiberacaoTitulos().delete(liberacao);
                            break;
                        }
                        liberacao.getItemLiberacao().remove(i);
                        selverio.dao.CoreDAOFactory.getInstance().getDAOLiberacaoTitulos().saveOrUpdate(liberacao);
                        break;
                    }

                }

            }

            logTitulo.getTitulo().setValor(logTitulo.getItemLogDadosTitulo().getValorNovo());

        }

        selverio.dao.CoreDAOFactory.getInstance().getDAOTitulo().saveOrUpdate(logTitulo.getTitulo());

    }

    /**
     * Only the title's active boleto is touched, and nothing happens when there is none. The flags
     * turn on calculation of bank charges, interest and fine and turn off manual value entry. The
     * total is reset to the title's current value, and the utility then recalculates it against
     * the log's new due date.
     */
    private void atualizarBoletos(LogTitulos logTitulo) throws ExceptionService, ExceptionGeracaoBoletos, ExceptionDatabase {

        BoletoTitulo b = selverio.dao.CoreDAOFactory.getInstance().getDAOBoletoTitulo().getBoletoAtivo(logTitulo.getTitulo());

        if (b != null) {
            b.setCalcularDespBanc(Short.valueOf("1"));
            b.setCalcularJuros(Short.valueOf("1"));
            b.setCalcularMulta(Short.valueOf("1"));
            b.setInformarValorManual(Short.valueOf("0"));
            b.setValorTotal(logTitulo.getTitulo().getValor());
            CoreUtilityFactory.getUtilityBoleto().calcAndAtualizacaoVlrTitulo(b, logTitulo.getItemLogDadosTitulo().getDataVencimentoNovo(), opcoesFinanceiras, empresaFinanceiro, usuario);
            selverio.dao.CoreDAOFactory.getInstance().getDAOBoletoTitulo().saveOrUpdate(b);
        }

    }

    /**
     * Deletes every not-settled CNAB return row that references the title. The session is flushed
     * and cleared even when no rows were found.
     */
    private void excluirRetornoCnabNaoBaixados(LogTitulos logTitulo) throws ExceptionService, ExceptionDatabase {

        if (logTitulo.getTitulo() == null) {
            return;
        }

        List<RetornoCnabCobrancaTitulosNaoBaixados> listRet = findRetornoCnabTitulosNaoBaixados(logTitulo);

        if ((listRet != null) && (!listRet.isEmpty())) {

            CoreService.simpleDeleteCollection(selverio.dao.CoreDAOFactory.getInstance().getDAORetornoCnabCobrancaTitulosNaoBaixados(), listRet);
        }

        CoreBdUtil.getInstance().getSession().flush();
        CoreBdUtil.getInstance().getSession().clear();
    }

    /**
     * The empty list created here is replaced by the search result; the query matches rows on the
     * title entity itself.
     */
    private List<RetornoCnabCobrancaTitulosNaoBaixados> findRetornoCnabTitulosNaoBaixados(LogTitulos logTitulo) throws ExceptionService {

        List<RetornoCnabCobrancaTitulosNaoBaixados> listRet = new ArrayList<RetornoCnabCobrancaTitulosNaoBaixados>();
        BaseCriteria b = BaseCriteria.create(selverio.dao.CoreDAOFactory.getInstance().getDAORetornoCnabCobrancaTitulosNaoBaixados().getVOClass());
        b.and().equal("titulo", logTitulo.getTitulo());
        listRet = CoreService.executeSearch(b);

        return listRet;
    }

    /**
     * Searches liberacoes through the item path for one containing a title with this identifier.
     * The method returns null when none is found.
     */
    private LiberacaoTitulos findLiberacaoTituloByTitulo(LogTitulos logTitulo) throws ExceptionService {

        LiberacaoTitulos liberacao = null;
        BaseCriteria b = BaseCriteria.create(selverio.dao.CoreDAOFactory.getInstance().getDAOLiberacaoTitulos().getVOClass());
        b.and().equal("itemLiberacao.titulo.identificador", logTitulo.getTitulo().getIdentificador());
        liberacao = (LiberacaoTitulos) CoreService.executeSearchUniqueResult(b);

        return liberacao;
    }

    /**
     * Mass boleto sends that reference the bordero are deleted first, and then the bordero itself.
     */
    private void excluirEnvioBoletoMassa(BorderoTitulos b) throws ExceptionService, ExceptionDatabase {

        List<GeracaoBoletoEnvioMassa> envioBoleto = new ArrayList<GeracaoBoletoEnvioMassa>();
        BaseCriteria bc = BaseCriteria.create(selverio.dao.CoreDAOFactory.getInstance().getDAOGeracaoBoletoEnvioMassa().getVOClass());
        // Mass sends are matched on the bordero's identifier, and the bordero is deleted whether
        // or not any sends were found.
        bc.and().equal("borderoTitulo.identificador", b.getIdentificador());
        envioBoleto = CoreService.executeSearch(bc);

        if (envioBoleto != null && !envioBoleto.isEmpty()) {
            CoreService.simpleDeleteCollection(selverio.dao.CoreDAOFactory.getInstance().getDAOGeracaoBoletoEnvioMassa(), envioBoleto);
        }
        selverio.dao.CoreDAOFactory.getInstance().getDAOBorderoTitulos().delete(b);

        CoreBdUtil.getInstance().getSession().flush();
        CoreBdUtil.getInstance().getSession().clear();

    }

    /**
     * Only for titles whose getPagRec() is 1: the title is removed from every mass send that lists
     * it, and each send is saved even if its list ends up empty. The break after the removal stops
     * iteration over the changed list, and the flush and clear run for every title that is not
     * null.
     */
    private void excluirTituloEnvioBoletoMassa(LogTitulos logTitulo) throws ExceptionService, ExceptionDatabase {

        if (logTitulo.getTitulo() == null) {
            return;
        }
        if (logTitulo.getTitulo().getPagRec().equals(Short.valueOf("1"))) {

            List<GeracaoBoletoEnvioMassa> envioBoleto = new ArrayList<GeracaoBoletoEnvioMassa>();
            BaseCriteria bc = BaseCriteria.create(selverio.dao.CoreDAOFactory.getInstance().getDAOGeracaoBoletoEnvioMassa().getVOClass());
            bc.and().equal("listTitulo.identificador", logTitulo.getTitulo().getIdentificador());
            envioBoleto = CoreService.executeSearch(bc);

            if (envioBoleto != null && !envioBoleto.isEmpty()) {
                for (GeracaoBoletoEnvioMassa envio : envioBoleto) {
                    for (selverio.model.vo.Titulo t : envio.getListTitulo()) {
                        if (t.equals(logTitulo.getTitulo())) {
                            envio.getListTitulo().remove(t);
                            selverio.dao.CoreDAOFactory.getInstance().getDAOGeracaoBoletoEnvioMassa().saveOrUpdate(envio);
                            break;
                        }
                    }
                }
            }
        }
        CoreBdUtil.getInstance().getSession().flush();
        CoreBdUtil.getInstance().getSession().clear();
    }

}
