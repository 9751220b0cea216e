/*
 * Gathers candidate entries for an ArquivoSerasa file over a date range from three sources:
 * liquidated baixas, logged título changes and emitted títulos. Each of the three list queries
 * skips source rows already referenced by a TituloArquivoSerasa, so rerunning a range does not
 * return them twice. Two further lookups, by título id, check whether a título exists and read a
 * baixa's liquidation date.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ArquivoSerasa;
import selverio.model.vo.TituloArquivoSerasa;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOArquivoSerasa extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return ArquivoSerasa.class;
	}
	
	/**
	 * Wraps each BaixaTitulo in a TituloArquivoSerasa when its grupo de baixa liquidated between
	 * dataInicial and dataFinal, both inclusive, and its título has pagRec and provisao equal to
	 * 1. NOT EXISTS drops baixas already referenced through tas.baixaTitulo.
	 */
	public List<TituloArquivoSerasa> pesquisarTituloPagos(Date dataInicial, Date dataFinal){
		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s.createQuery("SELECT DISTINCT new TituloArquivoSerasa(b) FROM BaixaTitulo b INNER JOIN b.grupodeBaixa g INNER JOIN b.titulo t " +
				               "WHERE t.pagRec = :pagRec " +
				               "AND t.provisao = :provisao " +
				               "AND NOT EXISTS(SELECT tas FROM TituloArquivoSerasa tas WHERE tas.baixaTitulo = b) " +
				               "AND g.dataLiquidacao BETWEEN :dataInicial AND :dataFinal");

		q.setShort("pagRec", (short) 1);
		q.setShort("provisao", (short) 1);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		
		return q.list();	
	}

	/**
	 * Wraps each LogTitulos dated in range whose tipoAlteracaoTitulo code is one of those bound
	 * below, skipping logs already referenced through tas.logTitulos. The LEFT JOIN keeps logs
	 * whose título is null, and such logs pass without the pagRec and provisao test.
	 */
	public List<TituloArquivoSerasa> pesquisarTituloAlterados(Date dataInicial, Date dataFinal){
		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s.createQuery("SELECT DISTINCT new TituloArquivoSerasa(l) FROM LogTitulos l LEFT JOIN l.titulo t INNER JOIN l.tipoAlteracaoTitulo a " +
				               "WHERE (l.titulo IS NULL OR t.pagRec = :pagRec " +
				               "AND t.provisao = :provisao) " +
				               "AND (a.codigo = :codigoDataVencimento " +
				               "OR a.codigo = :codigoValor " +
				               "OR a.codigo = :codigoExclusao) " +
				               "AND NOT EXISTS(SELECT tas FROM TituloArquivoSerasa tas WHERE tas.logTitulos = l) " +
				               "AND l.dataCadastro BETWEEN :dataInicial AND :dataFinal");

		q.setShort("pagRec", (short) 1);
		q.setShort("provisao", (short) 1);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		// The three codes are compared as strings, so the leading zeros are part of the match.
		q.setString("codigoDataVencimento", "00");
		q.setString("codigoValor", "01");
		q.setString("codigoExclusao", "03");
		
		return q.list();	
	}
	
	/**
	 * Wraps each Titulo with pagRec and provisao equal to 1 and dataEmissao in range, skipping
	 * títulos already referenced through tas.titulo.
	 */
	public List<TituloArquivoSerasa> pesquisarTituloEmitidos(Date dataInicial, Date dataFinal){
		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s.createQuery("SELECT DISTINCT new TituloArquivoSerasa(t) " +
				               "FROM Titulo t " +
				               "WHERE t.pagRec = :pagRec " +
				               "AND t.provisao = :provisao " +
				               "AND NOT EXISTS(SELECT tas FROM TituloArquivoSerasa tas WHERE tas.titulo = t) " +
				               "AND t.dataEmissao BETWEEN :dataInicial AND :dataFinal");

		q.setShort("pagRec", (short) 1);
		q.setShort("provisao", (short) 1);
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		
		return q.list();	
	}
	
	/**
	 * Returns titulo itself when a Titulo with that identificador exists, else null, so it works
	 * as an existence check. titulo must be non-null because setLong takes a primitive long.
	 */
	public Long pesquisarTituloDoTituloExcluido(Long titulo){
		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s.createQuery("SELECT t.identificador " +
				               "FROM Titulo t " +
				               "WHERE t.identificador = :titulo");

		q.setLong("titulo", titulo);
		
		return (Long) q.uniqueResult();	
	}
	
	/**
	 * Returns the liquidation date of the título's baixa with the highest id among those liquidated
	 * on or before dataFinal, or null if there is none.
	 */
	public Date pesquisarBaixaDoTitulo(Long titulo, Date dataFinal){
		Session s = CoreBdUtil.getInstance().getSession();
		
		// The subquery takes the highest baixa id, not the latest date. With baixa 10 liquidated
		// on day 5, baixa 12 on day 20 and dataFinal on day 15, it yields 10, and the outer select
		// returns day 5.
		Query q = s.createQuery("SELECT g.dataLiquidacao " +
				               "FROM BaixaTitulo b " +
				               "INNER JOIN b.grupodeBaixa g " +
				               "WHERE b.identificador = (SELECT MAX(bb.identificador) " +
                               "FROM BaixaTitulo bb INNER JOIN bb.titulo t INNER JOIN bb.grupodeBaixa gg WHERE t.identificador = :titulo AND gg.dataLiquidacao <= :dataFinal)");
		
		// Both arguments are required: setLong unboxes titulo, and a null dataFinal would make the
		// comparison match nothing.
		q.setLong("titulo", titulo);
		q.setDate("dataFinal", dataFinal);
		
		return (Date) q.uniqueResult();	
	}
}
