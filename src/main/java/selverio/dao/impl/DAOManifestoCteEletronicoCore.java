/*
 * Queries ManifestoCteEletronico and Cte data through the Hibernate session that CoreBdUtil
 * supplies on each call, returning lists or a single row. Two of the searches build HQL with an OR
 * group of tipoOperacaoFrete tests, with one numbered named parameter per TipoOperacao. A second
 * loop then binds those names in the same list order. Manifests reach their Cte rows through m.cte
 * and then its cte, and their own invoices through m.nfe and then its nfe. Status filters use
 * fixed short codes, which the pending-send search names autorizado, encerrado and cancelado.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Cte;
import selverio.model.vo.Empresa;
import selverio.model.vo.EventoEncerramentoManifestoCte;
import selverio.model.vo.LoteFaturamentoManifestoCte;
import selverio.model.vo.ManifestoCteEletronico;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.TipoCTE;
import selverio.model.vo.TipoOperacao;
import selverio.model.vo.TipoOperacaoCte;
import selverio.model.vo.UnidadeFatCliente;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOManifestoCteEletronicoCore extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ManifestoCteEletronico.class;
	}

	/**
	 * Finds Cte rows of the given type, operation type, company and emission range with status 100
	 * that no manifest yet references through m.cte and its cte, limited to the listed freight
	 * operations.
	 */
	@SuppressWarnings("unchecked")
	public List<Cte> pesquisarCteNaoManifestoCte(TipoCTE tipoCte, TipoOperacaoCte tipoOperacaoCte, Date dataEmissaoInicial, Date dataEmissaoFinal, Empresa empresa, List<TipoOperacao> listTipoOperacao) {
		Session s = CoreBdUtil.getInstance().getSession();

		String hql = "FROM Cte c " + 
					 "WHERE c.tipoCte = :tipoCte " +
					 "AND c.cteInfo.status = :status " +
					 "AND c.tipoOperacaoCte = :tipoOperacaoCte " +
					 "AND c.dataEmissao BETWEEN :dataEmissaoInicial AND :dataEmissaoFinal " +
					 "AND c.empresa = :empresa " +
					 "AND NOT EXISTS (" +
	                 "SELECT t.identificador " +
	                 "FROM ManifestoCteEletronico m " +
	                 "INNER JOIN m.cte mm " +
	                 "INNER JOIN mm.cte t " +
	                 "WHERE t.identificador = c.identificador" +
	                 ") " + 
	                 "AND (";

		// Placeholders are numbered from 1. With two operations the group reads
		// c.tipoOperacaoFrete = :tipoOperacao1 OR c.tipoOperacaoFrete = :tipoOperacao2, and the
		// list should hold at least one entry because the group is built only from it.
		int count = 1;
		for (TipoOperacao t : listTipoOperacao) {
			if(count == 1){
				hql += " c.tipoOperacaoFrete = :tipoOperacao" + String.valueOf(count);
			}else{
				hql += " OR c.tipoOperacaoFrete = :tipoOperacao" + String.valueOf(count);
			}
			count++;
		}
		// Closes the parenthesis opened at the end of the base string.
		hql += ")";

		Query q = s.createQuery(hql);

		q.setEntity("tipoCte", tipoCte);
		q.setEntity("tipoOperacaoCte", tipoOperacaoCte);
		// setDate binds both bounds as date values, and BETWEEN includes both ends.
		q.setDate("dataEmissaoInicial", dataEmissaoInicial);
		q.setDate("dataEmissaoFinal", dataEmissaoFinal);
		// This is the code that pesquisarManifestoCteAutNaoEnviado binds as autorizado.
		q.setShort("status", (short) 100);
		q.setEntity("empresa", empresa);

		// Must start at 1 and walk the list in the same order as the building loop, so that each
		// tipoOperacaoN gets its own entity; Hibernate rejects a query with an unbound named
		// parameter.
		int countQuery = 1;
		for (TipoOperacao t : listTipoOperacao) {
			q.setEntity("tipoOperacao" + String.valueOf(countQuery), t);
			countQuery++;
		}

		return q.list();
	}

	/**
	 * Finds the company's manifests with enviarAutomatico 1 and status 100 that hold a Cte emitted
	 * in the range with one of the listed freight operations. DISTINCT keeps a manifest only once
	 * when several of its Cte rows match.
	 */
	@SuppressWarnings("unchecked")
	public List<ManifestoCteEletronico> pesquisarManifestoCteParaEncerrar(List<TipoOperacao> listTipoOperacao, Date dataEmissaoInicial, 
			Date dataEmissaoFinal, Empresa empresa) {

		Session s = CoreBdUtil.getInstance().getSession();

		String hql = "SELECT DISTINCT m " + 
					 "FROM ManifestoCteEletronico m " +
				     "INNER JOIN m.cte mc " +
					 "INNER JOIN mc.cte c " +
					 "WHERE m.enviarAutomatico = :enviarAutomatico " +
					 "AND m.status = :status " +
					 "AND c.dataEmissao BETWEEN :dataEmissaoInicial AND :dataEmissaoFinal " +
					 "AND m.empresa = :empresa " +
					 "AND (";

		// Uses the same numbering as the Cte search, so the binding loop below must count
		// identically.
		int count = 1;
		for (TipoOperacao t : listTipoOperacao) {
			if(count == 1){
				hql += " c.tipoOperacaoFrete = :tipoOperacao" + String.valueOf(count);
			}else{
				hql += " OR c.tipoOperacaoFrete = :tipoOperacao" + String.valueOf(count);
			}
			count++;
		}
		hql += ")";

		Query q = s.createQuery(hql);

		q.setShort("enviarAutomatico", (short) 1);
		q.setShort("status", (short) 100);
		q.setDate("dataEmissaoInicial", dataEmissaoInicial);
		q.setDate("dataEmissaoFinal", dataEmissaoFinal);
		q.setEntity("empresa", empresa);

		int countQuery = 1;
		for (TipoOperacao t : listTipoOperacao) {
			q.setEntity("tipoOperacao" + String.valueOf(countQuery), t);
			countQuery++;
		}

		return q.list();
	}

	/**
	 * Returns billing batch rows whose manifest is flagged for automatic sending, belongs to the
	 * company and has none of the three bound statuses. JOIN FETCH loads each manifest together
	 * with its batch.
	 */
	@SuppressWarnings("unchecked")
	public List<LoteFaturamentoManifestoCte> pesquisarManifestoCteAutNaoEnviado(Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s.createQuery("FROM LoteFaturamentoManifestoCte l INNER JOIN FETCH l.manifestoCte m WHERE m.enviarAutomatico = :enviarAutomatico AND m.status <> :autorizado AND m.status <> :encerrado AND m.status <> :cancelado AND m.empresa = :empresa");

		q.setShort("enviarAutomatico", (short) 1);
		q.setShort("autorizado", (short) 100);
		q.setShort("encerrado", (short) 132);
		q.setShort("cancelado", (short) 101);
		q.setEntity("empresa", empresa);

		return q.list();
	}

	/**
	 * uniqueResult gives null when the manifest has no closing event and throws
	 * NonUniqueResultException when it has more than one.
	 */
	public EventoEncerramentoManifestoCte pesquisarExisteEncerramentoManifestoCte(ManifestoCteEletronico manifestoCte) {
		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s.createQuery("FROM EventoEncerramentoManifestoCte e WHERE e.manifestoCteEletronico = :manifestoCte");
		q.setEntity("manifestoCte", manifestoCte);

		return (EventoEncerramentoManifestoCte) q.uniqueResult();
	}

	/**
	 * Finds manifests linked to this Cte through m.cte and its cte, and the fetch joins load those
	 * links with each manifest.
	 */
	@SuppressWarnings("unchecked")
	public List<ManifestoCteEletronico> pesquisarManifestoCte(Cte cte) {
		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s.createQuery("FROM ManifestoCteEletronico m INNER JOIN FETCH m.cte c INNER JOIN FETCH c.cte ct WHERE ct = :cte");
		q.setEntity("cte", cte);

		return q.list();
	}

	/**
	 * Works like the Cte lookup, but goes through m.nfe and its nfe to reach the own invoice.
	 */
	@SuppressWarnings("unchecked")
	public List<ManifestoCteEletronico> pesquisarManifestoNotaPropria(NotaFiscalPropria notaPropria) {
		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s.createQuery("FROM ManifestoCteEletronico m INNER JOIN FETCH m.nfe n INNER JOIN FETCH n.nfe nf WHERE nf = :notaPropria");
		q.setEntity("notaPropria", notaPropria);

		return q.list();
	}

	/**
	 * The LEFT JOINs let a manifest match through its invoices or through its Cte rows even when
	 * the other side is empty. The match is on the invoice's unidadeFatCliente or the Cte's
	 * clienteTomador, and DISTINCT drops the repeats that multiple joined rows produce.
	 */
	@SuppressWarnings("unchecked")
	public List<ManifestoCteEletronico> pesquisarManifestoClienteTomadorServico(UnidadeFatCliente unidadeFatCliente) {
		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s.createQuery("SELECT DISTINCT m FROM ManifestoCteEletronico m LEFT JOIN m.nfe n LEFT JOIN n.nfe nf LEFT JOIN m.cte c LEFT JOIN c.cte ct WHERE nf.unidadeFatCliente = :unidadeFatCliente OR ct.clienteTomador = :unidadeFatCliente");
		q.setEntity("unidadeFatCliente", unidadeFatCliente);

		return q.list();
	}
}
