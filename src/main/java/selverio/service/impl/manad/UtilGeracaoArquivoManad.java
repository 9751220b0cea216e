package selverio.service.impl.manad;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.GeracaoArquivoManad;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

import selverio.tools.StringUtil;

/**
 * Holds per-run line counters as instance fields, so a fresh instance is needed for each generated
 * file.
 */
public class UtilGeracaoArquivoManad {

	/**
	 * Every record ends with carriage return plus line feed, whatever the line separator of the
	 * running platform is.
	 */
	private String getFinalLine() {
		return "\r\n";
	}	
	/**
	 * Printed between fields; where a field is left empty, two separators follow each other so
	 * that later fields keep their positions.
	 */
	String separador = "|";
	/**
	 * Line counts for K050, K150, K250 and K300, each printed by its own 9900 summary line in
	 * block 9.
	 */
	Integer contK050 = 0;
	Integer contK150 = 0;
	Integer contK250 = 0;
	Integer contK300 = 0;
	/**
	 * Counts every K line written before K990: K001, each K050, each K150 (the five fixed tax
	 * events included), each K250 and each K300. K990 and 9999 derive their totals from it. No
	 * counter is ever reset, so a second gerarArquivoManad call on the same instance would start
	 * from the previous totals.
	 */
	Integer contTotalk = 0;	
	
	/**
	 * The K blocks must run before the block 9 writers, which print the counters they increment.
	 * If any block throws, the lines of earlier blocks stay in the file, because each block has
	 * already closed its own writer. empresaRh is only used to classify the INSS incidence of K300
	 * rubrics.
	 */
	public void gerarArquivoManad(GeracaoArquivoManad vo, File arquivo, EmpresaRh empresaRh) throws IOException,ExceptionService  {
		
		
		// Block 0: opening header, accountant, IT provider, then the block closing line with a
		// fixed count.
		createBloco0000(vo, arquivo);
		createBloco0001(vo, arquivo);
		createBloco0050(vo, arquivo);
		createBloco0100(vo, arquivo);
		createBloco0990(vo, arquivo);
		
		createBlocoI001(vo, arquivo);
		createBlocoI990(vo, arquivo);
		
		// These calls increment contTotalk and the per-record counters that K990 and block 9 read
		// afterwards.
		createBlocoK001(vo, arquivo);		
		createBlocoK050(vo, arquivo);
		createBlocoK150(vo, arquivo);		
		createBlocoK250(vo, arquivo);	
		createBlocoK300(vo, arquivo, empresaRh);	
		
		createBlocoK990(vo, arquivo);
		
		// Block 9 writes one 9900 line per record type with its line count; most counts are fixed
		// text, while K050, K150, K250 and K300 take theirs from the counters.
		createBloco9001(vo, arquivo);
		createBloco99000(vo, arquivo);
		createBloco99001(vo,arquivo);
		createBloco99050(vo, arquivo);
		createBloco99100(vo, arquivo);
		createBloco99990(vo, arquivo);
		createBloco99I01(vo, arquivo);
		createBloco99I50(vo, arquivo);
		createBloco99I99(vo, arquivo);

		createBloco99K001(vo, arquivo);		
		createBloco99K050(vo, arquivo);
		createBloco99K100(vo, arquivo);
		createBloco99K150(vo, arquivo);		
		createBloco99K200(vo, arquivo);	
		createBloco99K250(vo, arquivo);	
		createBloco99K300(vo, arquivo);	
		createBloco99K990(vo, arquivo);	
		
		createBloco999900(vo, arquivo);
		createBloco990001(vo, arquivo);
		createBloco990090(vo, arquivo);
		createBloco990099(vo, arquivo);
		
		
		// The 9990 line closes block 9 and the 9999 line gives the file's total line count, so
		// both come last.
		createBloco99(vo, arquivo);
		creteBlocoFinal(vo, arquivo);
		
	}
	
	/**
	 * Pattern shared by every create method: a FileWriter opened with append set to true, so the
	 * file grows instead of being truncated, wrapped in a PrintWriter that is flushed and then
	 * closed, which also closes the FileWriter. The file should be new or empty before the first
	 * call, otherwise this header lands after the old content.
	 */
	private void createBloco0000(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		
		writterBloco0(p, vo);
		
		p.flush();
		p.close();
	}
	private void createBloco0001(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco1(p, vo);
		p.flush();
		p.close();
	}
	private void writterBloco0(PrintWriter p, GeracaoArquivoManad vo) {
		/* Registro inicial de abertura, contendo informações cadastrais do contribuinte.
		 * Devem ser 1 e apenas 1 ocorrência. */		
		p.append("0000");
		p.append(separador); //01 campo de indicação do registro
		// verificar quando a nome + sobrenome tem mais de 100 caracteres
		p.append(StringUtil.clearInvalidUTF8Char(vo.getEmpresa().getPessoa().getNome()));//02 Nome empresarial do contribuinte
		p.append(separador); // 03 cnpj do estabelecimento 
		p.append(StringUtil.refina(vo.getEmpresa().getPessoa().getComplemento().getCnpj())); // 04 cnpj do estabelecimento
		 
		p.append(separador); // 05 cpf opcional
		p.append(separador); // 06 tipo de logradouro opcional		
		p.append(separador); // 07 endereço opcional
		p.append(separador); // 08 precisa colocar NÚMERO 
		 
		// Uppercased so the state abbreviation is printed in capitals however it is stored; each
		// getter along this chain must return an object or a NullPointerException stops the file
		// here.
		p.append(vo.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla().toUpperCase());//09 UF
		p.append(separador); // 10 inscrição estadual
		p.append(StringUtil.refina(vo.getEmpresa().getPessoa().getComplemento().getInscEst()));
		p.append(separador); // 11 cod ibge do municipio
		p.append(StringUtil.refina(vo.getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge()));
		p.append(separador); // 12 Código do município do contribuinte de acordo IBGE opcional
		p.append(separador); // 13 Informar 01para Código de munícipios na tabela
		p.append(separador); // 14 Sem informação

		p.append(vo.getIndicadorCentralizacao().getCodigo()); // 15 indicador de centralização
		p.append(separador); // 16 Período inicial de fechamento dos registros 
		// Printed as two-digit day, two-digit month and four-digit year with no separators; a null
		// date leaves the field empty.
		p.append(getPeriodo6Digitos(vo.getPeriodoInicial()));
		
		p.append(separador); // 17 Período final de fechamento dos registros		
		p.append(getPeriodo6Digitos(vo.getPeriodoFinal()));

		p.append(separador); //18 Versão da especificação (003)
		// Fixed layout version text, printed the same in every file.
		p.append("003");
		
		p.append(separador); //19 Finalidade do arquivo ('0'-Original, '1'-Substituto;)
		p.append(vo.getFinalidadeArquivoManad().getCodigo());
		
		p.append(separador); //20 indicador da forma de entrada dos dados na tabela de armazenamento		
		p.append(vo.getIndicadorEntradaDados().getCodigo());			
		p.append(getFinalLine());
	}
	/*
	 * Formato  DiaMesAno (com 8 Digitos)
	 */
	private String getPeriodo6Digitos(Date data) {
		// A new SimpleDateFormat is built on each call, so no formatter state is shared between
		// calls. A null date returns the empty string, which leaves the field blank between its
		// separators.
		if (data != null) {
			DateFormat dataFormatada = new SimpleDateFormat("ddMMyyyy");
			String dataVenc = dataFormatada.format(data);
			return dataVenc;}
		    return "";		
	}	
	
	/**
	 * Month plus four-digit year, six characters, used for the competence fields of K250 and K300;
	 * a competence starting in month 3 prints 03 followed by the year. A null date gives an empty
	 * field.
	 */
	private String getPeriodo4Digitos(Date data) {
		if (data != null) {
			DateFormat dataFormatada = new SimpleDateFormat("MMyyyy");
			String dataVenc = dataFormatada.format(data);
			return dataVenc;}
		    return "";		
	}	

	private void writterBloco1(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("0001");
		p.append(separador);
		p.append("0");
		p.append(getFinalLine());
	}

	private void createBloco0050(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);		
		writterBloco50(p, vo);
		p.flush();
		p.close();
	}
	/**
	 * Accountant record built from getPessoaContabilidade plus the CPF, CRC and service dates kept
	 * on the value object. Name and street pass through clearInvalidUTF8Char, and CNPJ, CPF, CRC
	 * and CEP through refina; number, neighbourhood, UF and phone are appended as stored.
	 */
	private void writterBloco50(PrintWriter p, GeracaoArquivoManad vo) {
		// Precisa colocar o registro do contador no cadastro da PESSOA
		//Informacoes sobre o profissional que assina pela escrituracao contabil.
		p.append("0050");
		p.append(separador);
		p.append(StringUtil.clearInvalidUTF8Char(vo.getPessoaContabilidade().getNome()));
		p.append(separador);
		p.append(StringUtil.refina(vo.getPessoaContabilidade().getComplemento().getCnpj()));
		p.append(separador);
		p.append(StringUtil.refina(vo.getCpfContador()));
		p.append(separador);
		p.append(StringUtil.refina(vo.getCrcContador()));
		p.append(separador);
		p.append(getPeriodo6Digitos(vo.getInicioPrestContabilidade()));
		p.append(separador);
		p.append(getPeriodo6Digitos(vo.getFimPrestContabilidade()));                                                                                                                                                                                                  
		p.append(separador);
		p.append(StringUtil.clearInvalidUTF8Char(vo.getPessoaContabilidade().getEndereco().getLogradouro()));
		p.append(separador);
		p.append(vo.getPessoaContabilidade().getEndereco().getNumero());
		p.append(separador);
		p.append(separador);//Colocar complemento do endereço da contabilidade
		p.append(vo.getPessoaContabilidade().getEndereco().getBairro());
		p.append(separador);
		p.append(StringUtil.refina(vo.getPessoaContabilidade().getEndereco().getCep()));
		p.append(separador);		
		p.append(vo.getPessoaContabilidade().getEndereco().getCidade().getUf().getSigla());
		// Two empty fields sit between the UF and the phone.
		p.append(separador);
		p.append(separador);
		p.append(separador);
		p.append(vo.getPessoaContabilidade().getComplemento().getFone1());
		p.append(separador);
		p.append(separador);//Inserir o email no endereço	
		p.append(getFinalLine());
	}	
	
	private void createBloco0100(GeracaoArquivoManad vo, File arquivo) throws IOException,ExceptionService{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco100(p, vo);
		p.flush();
		p.close();
	}	
	
	/**
	 * The phone check runs first, so a missing or empty phone throws before any 0100 text is
	 * appended. The 0000, 0001 and 0050 lines already written by earlier blocks remain in the
	 * file.
	 */
	private void writterBloco100(PrintWriter p, GeracaoArquivoManad vo) throws ExceptionService {
		// Precisa colocar uma pessoa no menu Integração
		// Excessão para telefone
		//Informacoes sobre eventual empresa prestadora de serviços de informática.
		
		if ((vo.getPessoaInformatica().getComplemento().getFone1() == null)||(vo.getPessoaInformatica().getComplemento().getFone1().isEmpty())) {
			throw new ExceptionService("Informe o Telefone para a pessoa: " + vo.getPessoaInformatica().getNome());
		} else {
			p.append("0100");
			p.append(separador);
			p.append(StringUtil.clearInvalidUTF8Char(vo.getPessoaInformatica().getNome()));
			p.append(separador);
			
			// Fixed service description, the same in every file.
			p.append("Desenvolvimento de Sistemas");
			p.append(separador);
			
			p.append(getPeriodo6Digitos(vo.getInicioPrestInformatica()));
			p.append(separador);
			
			p.append(getPeriodo6Digitos(vo.getFimPrestInformatica()));
			p.append(separador);
			
			p.append(StringUtil.refina(vo.getPessoaInformatica().getComplemento().getCnpj()));
			p.append(separador);
			
			p.append(StringUtil.refina(vo.getCpfTecnicoInformatica()));  
			p.append(separador);
			
			p.append(vo.getPessoaInformatica().getComplemento().getFone1());
			p.append(separador);
			
			// The trailing separator leaves the last field of the record empty.
			p.append(separador);
			p.append(getFinalLine());		
		}
	}	
	
	private void createBloco0990(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco990(p, vo);
		p.flush();
		p.close();
	}
	
	/**
	 * 5 is the number of block 0 lines: 0000, 0001, 0050, 0100 and this 0990.
	 */
	private void writterBloco990(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("0990");
		p.append(separador);
		p.append("5");
		p.append(getFinalLine());
	}
	
	private void createBlocoI001(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBlocoI001(p, vo);
		p.flush();
		p.close();
	}
	
	private void writterBlocoI001(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("I001");
		p.append(separador);
		p.append("1");
		p.append(getFinalLine());
	}
	private void createBlocoI990(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBlocoI990(p, vo);
		p.flush();
		p.close();
	}	
	
	/**
	 * 2 counts the two lines of block I, I001 and this I990.
	 */
	private void writterBlocoI990(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("I990");
		p.append(separador);
		p.append("2");
		p.append(getFinalLine());
	}	

	private void createBlocoK001(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBlocoK001(p, vo);
		p.flush();
		p.close();
	}
	
	/**
	 * K001 is the first line counted in contTotalk.
	 */
	private void writterBlocoK001(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("K001");
		p.append(separador);
		p.append("0");
		p.append(getFinalLine());	
		contTotalk++;
	}
	
	/**
	 * Writes one K050 line per distinct collaborator, sorted by registration number; each line
	 * adds one to contK050 and contTotalk. An empty query result writes no line and leaves both
	 * counters unchanged.
	 */
	private void createBlocoK050(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		
		// Raw list of Colaborador entities returned by the HQL query, cast one by one in the loop
		// below.
		List colaboradores = getColaboradores(vo.getPeriodoInicial(), vo.getPeriodoFinal(), vo.getEmpresa());
		//Ordenar a lista com os numeros de registro
		colaboradores = ordenarLista(colaboradores);
		
		for (Object object : colaboradores) {
			contK050++;
			contTotalk++;
			Colaborador colaborador = (Colaborador)object;
			writterBlocoK050(p,vo, colaborador);
		}
		p.flush();
		p.close();
	}
	
	/**
	 * Field 2 always carries the period start from the value object, so every K050 line of a file
	 * shows the same date.
	 */
	private void writterBlocoK050(PrintWriter p,GeracaoArquivoManad vo,Colaborador colaborador) {
		//Relativo ao(s) colaborador(es) da entidade contábil
		p.append("K050");
		p.append(separador);
		//1.Número de inscrição do estabelecimento
		p.append(StringUtil.refina(vo.getEmpresa().getPessoa().getComplemento().getCnpj()));
		p.append(separador);
		//2.Data inicial do período a que se refere a remuneração
		p.append(getPeriodo6Digitos(vo.getPeriodoInicial()));
		p.append(separador);
		//3.Número correspondente ao código do colaborador utilizado na empresa
		p.append(colaborador.getNumeroRegistro());
		p.append(separador);
		//4.Número de inscrição do profissional no CPF
		p.append(StringUtil.refina(colaborador.getPessoa().getComplemento().getCnpj()));
		p.append(separador);
		//5.Número de inscrição do colaborador no PIS
		p.append(StringUtil.refina(colaborador.getNumeroPis()));
		p.append(separador);                 
		//6. Código da categoria do colaborador			
		p.append(colaborador.getCategoriaTrabalhador().getCodigo());
		p.append(separador);
		//7. Nome completo do colaborador		        
		p.append(colaborador.getPessoa().getNome());
		p.append(separador);        
		//8. Data de nascimento do colaborador      
		p.append(getPeriodo6Digitos(colaborador.getPessoa().getComplemento().getDataNascimento()));
		p.append(separador);        
		//9. Data de admissão do empregado ou colaborador autônomo (informando)
		p.append(getPeriodo6Digitos(colaborador.getDataAdmissao()));
		p.append(separador);
		//10. Data de demissão do empregado ou colaborador autônomo (informando)
		p.append(getPeriodo6Digitos(colaborador.getDataDemissao()));
		p.append(separador);        
		//11. Código do tipo de vinculo do colaborador ao órgão (informar)
		p.append(colaborador.getIndicadorVinculoTrabalhador().getCodigo());
		p.append(separador);
		//12. Sem informação.
		p.append(separador);
		// 13. Número da Inscrição do Colaborador no órgão previdenciário
		p.append(separador);
		p.append(getFinalLine());
	}
	
	/**
	 * retorna os colaboradores distintos (empregados e sócios) com movimento no período
	 * @param periodoInicial
	 * @param periodoFinal
	 * @param empresa
	 * @return
	 */
	private List getColaboradores(Date periodoInicial, Date periodoFinal,Empresa empresa) {
		// distinct collapses a collaborator with several movements in the period, for example a
		// monthly payroll and a thirteenth-salary payroll, into one entity and so one K050 line.
		// between is inclusive at both ends. Unlike the queries used by K150, K250 and K300, this
		// one has no payroll-type filter, so movements of any type qualify.
		String hql = " select distinct m.colaborador " +				 
				 " from MovimentoFolha m " +
				 " where " +
				 "    m.aberturaPeriodo.dataInicio between :periodoInicial and :periodoFinal " +
				 " and " +
				 " m.empresa = :empresa " +				 
				 " and " +
				 " (m.colaborador.tipoColaborador.identificador = :empregado " +
				 " or " +
				 " m.colaborador.tipoColaborador.identificador = :socio )";				
		// The identifiers 0 and 7 are bound as :empregado and :socio, and setDate binds the period
		// limits with Hibernate's DATE type.
		return CoreBdUtil.getInstance().getSession().createQuery(hql)
		.setDate("periodoInicial", periodoInicial)
		.setDate("periodoFinal", periodoFinal)
		.setLong("empregado",0L)
		.setLong("socio",7L)
		.setEntity("empresa", empresa)
		.list();
	}	
	
	/**
	 * Ordena a lista de acordo com o número de registro
	 * @param colaboradores
	 * @return
	 */
	private List ordenarLista(List colaboradores) {
		// Sorts the list in place and returns the same list. numeroRegistro is parsed with new
		// Integer, so registration numbers compare numerically and 9 comes before 10; a
		// non-numeric value throws NumberFormatException out of the sort. A null list gives null
		// back.
		if (colaboradores != null) {
			Collections.sort(colaboradores, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					Colaborador item1 = (Colaborador) o1;
					Colaborador item2 = (Colaborador) o2;
					Integer vlr1 = new Integer(item1.getNumeroRegistro());
					Integer vlr2 = new Integer(item2.getNumeroRegistro());
					return vlr1.compareTo(vlr2);
				}
			});
			return colaboradores;
		}
		return null; 
	}		
	
	private void createBlocoK150(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco150(p, vo);
		p.flush();
		p.close();
	}
	
	/**
	 * Writes one K150 per distinct event code and description found in the period's payroll items,
	 * then the five fixed tax events from setarEventosImpostos, which the synthetic K300 rows
	 * refer to by name. Each line adds one to contK150 and contTotalk.
	 */
	private void writterBloco150(PrintWriter p, GeracaoArquivoManad vo) {
		// estratégia pegar todos os eventos do item movimento folha em um período
		
		List eventos = getEventosPorPeriodo(vo.getPeriodoInicial(), vo.getPeriodoFinal(), vo.getEmpresa());
		
		for (Object object : eventos) {
			contK150++;
			contTotalk++;
			// AliasToEntityMapResultTransformer turns each result row into a map keyed by the HQL
			// aliases, which is why EVENTO and CODIGO are read as map keys.
			HashMap h  = (HashMap)  object;
			String evento = (String) h.get("EVENTO");
			Long codigo = (Long) h.get("CODIGO");
		
			p.append("K150");
			p.append(separador);
			//1.Número de inscrição do estabelecimento
			p.append(StringUtil.refina(vo.getEmpresa().getPessoa().getComplemento().getCnpj()));
			p.append(separador);
			//2.Data inicial do período a que se refere a informação
			p.append(getPeriodo6Digitos(vo.getPeriodoInicial()));
			p.append(separador);
			//3.Código identificador do registro no arquivo
			p.append(codigo.toString());
			p.append(separador);
			//4.Descrição dos eventos conforme especificados no item 3.23.4
			p.append(evento);
			p.append(getFinalLine());
		} 
		
		setarEventosImpostos(p, vo);
	}
	
	/**
	 * retorna todos os eventos agrupados pelo código do evento
	 * @param periodoInicial
	 * @param periodoFinal
	 * @param empresa
	 * @return
	 */
	private List getEventosPorPeriodo(Date periodoInicial, Date periodoFinal, Empresa empresa) { 
		// Like the K300 items that use these events, only the company's own payroll is read.
		String hql = " select " +
				 " distinct item.eventoColaborador.tipoCalculoEvento.evento.descricao as EVENTO , "+
				 " item.eventoColaborador.tipoCalculoEvento.evento.codigo as CODIGO " +				 
				 " from ItemMovimentoFolha item " +
				 " where " +
				 " (item.movimentoFolha.colaborador.tipoColaborador.identificador = :empregado " +
				 " or " +
				 " item.movimentoFolha.colaborador.tipoColaborador.identificador = :socio) and "+
				 " item.movimentoFolha.aberturaPeriodo.dataInicio between :periodoInicial and :periodoFinal " +
				 " and " +
				 " item.movimentoFolha.aberturaPeriodo.empresa = :empresa " +
				 " and " +
				 " (item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento " +
				 " or " +
				 " item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decimoTerceiro )" +
				 " order by item.eventoColaborador.tipoCalculoEvento.evento.codigo ";
				 
		return CoreBdUtil.getInstance().getSession().createQuery(hql)
		.setDate("periodoInicial", periodoInicial)
		.setDate("periodoFinal", periodoFinal)
		.setEntity("empresa", empresa)
		.setShort("folhaPagamento",ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)
		.setShort("decimoTerceiro",ConstantsTipoCalculoEvento.CALCULO_DEC_13O)
		.setLong("empregado",0L)
		.setLong("socio",7L)
		.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
		.list();
	}
	
	/**
	 * One K250 per movement row from getDadosFolhaPagamento, written in the query's order. Each
	 * line runs two more queries, one for the IRRF base and one for the INSS base, keyed by the
	 * movement's identificador.
	 */
	private void createBlocoK250(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		//Registro referente às informações e bases de incidência de encargos sociais     
		List dados = getDadosFolhaPagamento(vo); 
		for (Object object : dados) {			
			contK250++;
			contTotalk++;
			HashMap h = (HashMap) object;			
			writterBloco250(p, vo, h);			
		}		
		p.flush();
		p.close();
	}

	/**
	 * retorna os movimentos de folha dos colaboradores de acordo com o período
	 * @param vo
	 * @return
	 * 
	 */
	private List getDadosFolhaPagamento(GeracaoArquivoManad vo) {
		
		// One row per MovimentoFolha of an employee or partner in the period, for monthly and
		// thirteenth-salary openings, ordered by payroll type, competence start and registration
		// number. numeroRegistro is a String, so the database orders it as text, and K250 is not
		// re-sorted numerically the way K050 and K300 are.
		String hql = " select " +
				 " m.colaborador.numeroRegistro as COD_TRABALHADOR, " +
				 " m.aberturaPeriodo.dataInicio as DT_COMP, " +
				 " m.aberturaPeriodo.dataPagamento as DT_PAGAMENTO, " +
				 " m.colaborador.funcao.cbo.codigo as COD_CBO, " +
				 " m.colaborador.funcao.descricao as DESC_CARGO, " +				 
				 " m.nrDepIrrf as QTD_DEP_IR , " +				
				 " m.nrQuota as QUOTA, " +			 
				 " m.identificador as ID_MOV_FOLHA, " +
				 " m.colaborador.categoriaTrabalhador.codigo as CAT_TRAB, " +
				 " m.aberturaPeriodo.tipoCalculo.tipoFolha as TIPO_FOLHA " +
				 " from MovimentoFolha m " +		
				 " where " +	
				 " (m.colaborador.tipoColaborador.identificador = :empregado " +
				 " or " +
				 " m.colaborador.tipoColaborador.identificador = :socio) and "+
				 " m.aberturaPeriodo.dataInicio  " +
				 " between :periodoInicial and :periodoFinal " +
				 " and " +
				 " m.empresa = :empresa " +
				 " and " +
				 " (m.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento " +
				 " or "+
				 " m.aberturaPeriodo.tipoCalculo.tipoFolha = :decimoTerceiro )" +
				 " order by " +
				 " m.aberturaPeriodo.tipoCalculo.tipoFolha, " +
				 " m.aberturaPeriodo.dataInicio, "+				 
				 " m.colaborador.numeroRegistro ";
				 
		return CoreBdUtil.getInstance().getSession().createQuery(hql)
		.setDate("periodoInicial", vo.getPeriodoInicial())
		.setDate("periodoFinal", vo.getPeriodoFinal())
		.setEntity("empresa", vo.getEmpresa())
		.setShort("folhaPagamento",ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)
		.setShort("decimoTerceiro",ConstantsTipoCalculoEvento.CALCULO_DEC_13O)
		.setLong("empregado",0L)
		.setLong("socio",7L)
		.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
		.list();
	}
	
	
	/**
	 * Unpacks the alias map built by getDadosFolhaPagamento. Each value is cast to the type the
	 * query column yields: registration, CBO and job description as String, dependants and quota
	 * as Short, and the movement identifier as Long.
	 */
	private void writterBloco250(PrintWriter p,GeracaoArquivoManad vo, HashMap h) {
		String numeroRegistro = (String) h.get("COD_TRABALHADOR");
		Date dataCompetencia = (Date) h.get("DT_COMP");
		Date dataPagamento = (Date) h.get("DT_PAGAMENTO");
		String cbo = (String) h.get("COD_CBO");
		String descCargo = (String) h.get("DESC_CARGO"); 
		Short depIrrf  = (Short) h.get("QTD_DEP_IR");
		Short quota = (Short) h.get("QUOTA");
		Long idMov = (Long) h.get("ID_MOV_FOLHA");
		String codTrab = "00"; // buscar tabela CATEGORIA_TRABALHADOR do esocial
		Short tipoFolha =  (Short) h.get("TIPO_FOLHA");
		//FALTA buscar tabela CATEGORIA_TRABALHADOR do esocial
		//Colaborador buscar no cadastro de pessoa 
		p.append("K250");
		p.append(separador);
		//1. Número de inscrição do estabelecimento.
		p.append(StringUtil.refina(vo.getEmpresa().getPessoa().getComplemento().getCnpj()));
		p.append(separador);
		//2. Indica o tipo de folha de pagamento
		p.append(getTipoFolha(tipoFolha));
		p.append(separador);
		//3. Número de inscrição do colaborador no CPF
		p.append(separador);
		//4. Código numérico do colaborador correspondente à matrícula utilizado na empresa.
		p.append(numeroRegistro);
		p.append(separador);
		//5. Período de competência. Informar em dois campos MMAAAA.
		p.append(getPeriodo4Digitos(dataCompetencia));
		p.append(separador);
		//6. Data de pagamentos.
		p.append(getPeriodo6Digitos(dataPagamento));
		p.append(separador);                 
		//7. Código da CBO, de acordo com a ultima versão da Classificação Brasileira de Ocupações – CBO 2002.		
		p.append(StringUtil.refina(cbo));
		p.append(separador);

		//8. Código da categoria do colaborador		
		p.append(codTrab);
		p.append(separador);	
		//9. Descrição do Cargo (caso não informar o código)    
		p.append(StringUtil.clearInvalidUTF8Char(descCargo));
		p.append(separador);	       		
		//10. Número de dependentes declarado para fins de incidência da contribuição sobre remuneração do Trabalhador.
		p.append(depIrrf.toString());
		p.append(separador);	        
		//11. Número de cotas do colaborador
		p.append(quota.toString());
		p.append(separador);	
		//12. Base de cálculo do imposto de renda do colaborador  ItemMovimentofolha
		Double bcIrrf = getBaseIrrf(idMov);
		p.append(formatarValor(bcIrrf));
		p.append(separador);
		
		//13.Base de Cálculo do INSS do Colaborador (truncate)
		Double baseInss = getBaseInss(idMov);
		p.append(formatarValor(baseInss));
		
		
		
		p.append(getFinalLine());	
	}
	
	/**
	 * Sums the salary, vacation and thirteenth-salary INSS bases of one MovimentoFolha.
	 * identificador selects a single row, so uniqueResult yields one Double; for example bases of
	 * 2000.00, null and 500.00 give 2500.0.
	 */
	private Double getBaseInss(Long idMov) {
		// coalesce wraps each base, so a null base counts as 0 and the others are still summed.
		String hql = " select  coalesce(mov.bcInssSalario,0) + coalesce(mov.bcInssFerias,0) + coalesce(mov.bcInss13Sal,0) " +
				 " from MovimentoFolha mov " +
				 " where " +				 
				 " mov.identificador = :idMov ";
		
		return (Double)CoreBdUtil.getInstance().getSession()
		.createQuery(hql)		
		.setLong("idMov", idMov)
		.uniqueResult();		
	}
	
	/**
	 * formata o valor arredondado com duas casas decimais separadas por vírgula
	 * @param valorDeclarado
	 * @return
	 */
	private String formatarValor(Double valorDeclarado) {
		// The integer part comes from intValue and the cents from the rounded fractional part; no
		// thousands separator is written. Example: 1234.5 gives 1234 and 50, printed as 1234,50.
		String numero = "";
		Double valor = ContatoFormatUtil.arrredondarNumero(valorDeclarado,2);
		
		Integer inteira = valor.intValue();
		
		// The fractional part is multiplied by 100 and rounded to a whole number of cents: 0.5
		// gives 50, and 0.05 gives 5.
		Integer decimal = (int)Math.round((valor - valor.intValue()) * 100);
		// A one-digit cents value gets a leading zero, so 10.05 prints as 10,05 rather than 10,5.
		if (decimal.toString().length() == 1) {			
			numero = inteira.toString()+ ","+"0"+ decimal.toString();
		} else {
			numero = inteira.toString()+ ","+decimal.toString();			
		}		
		return numero;
	}
	
	/**
	 * Fetches every item of one movement whose tipoCalculoEvento has incidenciaIrrf 1, then nets
	 * them: a tipoEvento of 0 adds the value, any other value subtracts it. If no item matches,
	 * the loop does not run and the rounded 0.0 is returned.
	 */
	private Double getBaseIrrf(Long idMov) {
		String hql = " select " +
				 " item.valor as VALOR , "+
				 " item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO " +
				 " from ItemMovimentoFolha item " +
				 " where " +				 
				 " item.movimentoFolha.identificador = :idMov " +
				 " and item.eventoColaborador.tipoCalculoEvento.incidenciaIrrf = :sim ";
				 
		List ret = CoreBdUtil.getInstance().getSession()
		.createQuery(hql)		
		.setShort("sim", (short) 1)
		.setLong("idMov", idMov)
		.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
		.list(); 
	
		Double bcIrrf = 0D;
		
		for (Object object : ret) {
			HashMap hash =  (HashMap) object;	
			Double valor = (Double) hash.get("VALOR");
			Short tipoEvento = (Short) hash.get("TIPO_EVENTO");						
			// tipo de evento 0 = provento soma, demais descontam
			if (tipoEvento.equals((short) 0)){
				bcIrrf += valor;
			} else {
				bcIrrf -= valor;
			}
		}
		return ContatoFormatUtil.arrredondarNumero(bcIrrf,2);
	}


	/**
	 * Merges payroll-item rows with synthetic tax rows, sorts the result numerically by
	 * registration number and writes one K300 per entry; each line adds one to contK300 and
	 * contTotalk.
	 */
	private void createBlocoK300(GeracaoArquivoManad vo, File arquivo,EmpresaRh empresaRh) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		
		//Registro referente às informações e bases de incidência de encargos sociais     
		List dados = getDadosBlocoK300(vo);
		// One row per movement here becomes five K300 entries after incluirImpostosFolha.
		List dadosImpostos = getDadosBlocoK300Impostos(vo);
		// Appends the synthetic rows to dados in place, so dados then holds both kinds of rows.
		incluirImpostosFolha(dados,dadosImpostos);
		// Collections.sort is stable and compares only NR_REGISTRO, so each collaborator's item
		// rows keep the query order (payroll type, then competence), and the synthetic tax rows,
		// appended after all items, follow that collaborator's items.
		dados = ordenarListaHash(dados);
		
		for (Object object : dados) {			
			contK300++;
			contTotalk++;
			HashMap hash = (HashMap) object;			
			writterBloco300(p, vo, hash,empresaRh);
		}		
		p.flush();
		p.close();
	}
	
	/*
	 * retorna os dados para calcular os impostos	
	 */	
	private List getDadosBlocoK300Impostos(GeracaoArquivoManad vo) {
		// One row per movement with its six INSS and IRRF amounts, each wrapped in coalesce so
		// incluirImpostosFolha can add and round them without null checks. NR_REGISTRO,
		// DATA_COMPETENTECIA and TIPO_FOLHA_ABERTURA use the same aliases as getDadosBlocoK300, so
		// the synthetic rows carry the same keys as the item rows.
		String hql = " select " +
				 " coalesce(movimentoFolha.vrInssSalario,0) as INSS_SALARIO , " +
				 " coalesce(movimentoFolha.vrInssFerias,0) as INSS_FERIAS, " +
				 " coalesce(movimentoFolha.vrInss13Sal,0) as INSS_DEC, " +
				 " coalesce(movimentoFolha.vrIrrfSalario,0) as IRRF_SALARIO, " +
				 " coalesce(movimentoFolha.vrIrrfFerias,0) as IRRF_FERIAS, " +
				 " coalesce(movimentoFolha.vrIrrf13Sal,0) as IRRF_DEC , " +				
				 " movimentoFolha.colaborador.numeroRegistro as NR_REGISTRO, " +
				 " movimentoFolha.aberturaPeriodo.dataInicio as DATA_COMPETENTECIA, " +
				 " movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha as TIPO_FOLHA_ABERTURA " +				 
				 " from MovimentoFolha movimentoFolha " +
				 " where " +
				 " (movimentoFolha.colaborador.tipoColaborador.identificador = :empregado " +
				 " or " +
				 " movimentoFolha.colaborador.tipoColaborador.identificador = :socio) and "  +				 
				 " movimentoFolha.aberturaPeriodo.dataInicio between :periodoInicial and :periodoFinal " +
				 " and " +
				 " ( movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento " +
				 " or " +
				 " movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decimoTerceiro )" +
				 " and " +				
				 " movimentoFolha.aberturaPeriodo.empresa = :empresa " +
				 " order by " + 
				 " movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha ," +
				 " movimentoFolha.aberturaPeriodo.dataInicio," +
				 " movimentoFolha.colaborador.numeroRegistro ";
				 
		return CoreBdUtil.getInstance().getSession().createQuery(hql)
		.setDate("periodoInicial", vo.getPeriodoInicial())
		.setDate("periodoFinal", vo.getPeriodoFinal())
		.setShort("folhaPagamento",ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)
		.setShort("decimoTerceiro",ConstantsTipoCalculoEvento.CALCULO_DEC_13O)
		.setEntity("empresa", vo.getEmpresa())
		.setLong("empregado",0L)
		.setLong("socio",7L)
		.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
		.list();
	}

	/*
	 * retorna todos o itens da folha por funcionário de acordo com o período	
	 */	
private List getDadosBlocoK300(GeracaoArquivoManad vo) {
	// One row per payroll item of an employee or partner in the period, from monthly or
	// thirteenth-salary openings of the company. TIPO_FOLHA comes from the event's calculation
	// type and TIPO_FOLHA_ABERTURA from the period opening; K300 fields 2, 9 and 10 are derived
	// from TIPO_FOLHA_ABERTURA.
	String hql = " select " +
			 " item.movimentoFolha.colaborador.numeroRegistro as NR_REGISTRO, " +
			 " item.movimentoFolha.aberturaPeriodo.dataInicio as DATA_COMPETENTECIA, " +
			 " item.eventoColaborador.tipoCalculoEvento.evento.codigo as RUBRICA, " +
			 " item.valor as VALOR, " +			 
			 " item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, " +
			 " item.eventoColaborador.tipoCalculoEvento.incidenciaIrrf as INCIDENCIA_IRRF, " +
			 " item.eventoColaborador.tipoCalculoEvento.incidenciaInss as INCIDENCIA_INSS, " +
			 " item.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha as TIPO_FOLHA, " +
			 " item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha as TIPO_FOLHA_ABERTURA " +
			 " from ItemMovimentoFolha item " +
			 " where " +
			 " (item.movimentoFolha.colaborador.tipoColaborador.identificador = :empregado " +
			 " or " +
			 " item.movimentoFolha.colaborador.tipoColaborador.identificador = :socio) and "  +
			 " item.movimentoFolha.aberturaPeriodo.dataInicio between :periodoInicial and :periodoFinal " +
			 " and " +
			 " ( item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento " +
			 " or " +
			 " item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decimoTerceiro  )" +			 
			 " and " +
			 " item.movimentoFolha.aberturaPeriodo.empresa = :empresa " +
			 " order by " +
			 " item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha ," +
			 " item.movimentoFolha.aberturaPeriodo.dataInicio," +
			 " item.movimentoFolha.colaborador.numeroRegistro ";
			 
	return CoreBdUtil.getInstance().getSession().createQuery(hql)
	.setDate("periodoInicial", vo.getPeriodoInicial())
	.setDate("periodoFinal", vo.getPeriodoFinal())
	.setShort("folhaPagamento",ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)
	.setShort("decimoTerceiro",ConstantsTipoCalculoEvento.CALCULO_DEC_13O)
	.setEntity("empresa", vo.getEmpresa())
	.setLong("empregado",0L)
	.setLong("socio",7L)
	.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
	.list();
}
	
	private void writterBloco300(PrintWriter p,GeracaoArquivoManad vo, HashMap hash,EmpresaRh empresaRh) {		
		
		String nrRegistro = (String) hash.get("NR_REGISTRO");
		Date dataCompetencia = (Date) hash.get("DATA_COMPETENTECIA");
		// toString is used because RUBRICA holds the numeric event code for item rows and a text
		// name such as INSSSALARIO for the synthetic tax rows.
		String rubrica = new String(hash.get("RUBRICA").toString());
		Double valor = (Double) hash.get("VALOR");
		
		Short tipoEvento = (Short) hash.get("TIPO_EVENTO");
		Short incidenciaIrrf = (Short) hash.get("INCIDENCIA_IRRF");
		Short incidenciaInss = (Short) hash.get("INCIDENCIA_INSS");
		Short tipoFolha =  (Short) hash.get("TIPO_FOLHA");
		Short tipoFolhaAbertura =  (Short) hash.get("TIPO_FOLHA_ABERTURA");  
		//Colocar um if para mudar o evento para eles
		
		p.append("K300");
		p.append(separador);
		//1.Número de inscrição do estabelecimento
		p.append(StringUtil.refina(vo.getEmpresa().getPessoa().getComplemento().getCnpj()));
		p.append(separador);
		//2. Indica o tipo de folha de pagamento
		p.append(getTipoFolha(tipoFolhaAbertura));
		p.append(separador);
		//3. Número de inscrição do colaborador no CPF
		p.append(separador);
		//4. Número correspondente ao código do colaborador utilizado na empresa.
		p.append(nrRegistro);
		p.append(separador);
		//5. Período de competência. Informar em dois campos MMAAAA.
		p.append(getPeriodo4Digitos(dataCompetencia));
		p.append(separador);
		//6. Código do evento (informar).
		p.append(rubrica.toString());
		p.append(separador);                 
		//7. Valor da rubrica
		p.append(formatarValor(valor));		
		p.append(separador);
		
		//8. Indicador do evento ('P'-Provento, 'D'-Desconto)
		p.append((tipoEvento.shortValue() == 0) ? "P":"D");		
		p.append(separador);
		
		//9. Indicador de incidência do evento no IRRF
		// 1. Rubrica incide em IRRF sobre Salários ; 2. Rubrica incide em 13 salário
		// 3 Rubrica não incide	em IRRF sobre Salários / 9. Não preenchimento	
		String irrf = ((incidenciaIrrf.shortValue() == 1) && ((tipoFolhaAbertura == ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO) ||(tipoFolhaAbertura == ConstantsTipoCalculoEvento.CALCULO_FERIAS))) ?  "1":
		(incidenciaIrrf.shortValue() == 1) && (tipoFolhaAbertura == ConstantsTipoCalculoEvento.CALCULO_DEC_13O)? "2":
			(incidenciaIrrf.shortValue() == 0)? "3":"9";
		
		p.append(irrf);		
		p.append(separador);
		
		//10. Indicador de incidência do evento no INSS
		// 1. Rubrica incide em INSS sobre Salários ; 2. Rubrica incide em 13 salário
		//Salário Família - Informar o código 4 	
		//Salário-Maternidade - Informar o código 5
		String inss = setIncidenciaInss(incidenciaInss, rubrica, empresaRh,tipoFolhaAbertura);
		p.append(inss);
		p.append(getFinalLine());
		
	}
	
	/**
	 * Events configured on EmpresaRh take priority: if the rubric text equals the code of the
	 * salário-família event, 4 is returned, and otherwise, if it equals the maternity event code,
	 * 5 is returned, both before the incidence flag is read. Either setting may be null, in which
	 * case its check is skipped.
	 */
	private String setIncidenciaInss(Short incidenciaInss, String rubrica,
			EmpresaRh empresaRh,Short tipoFolha) {		
		if(empresaRh.getTipoCalculoSalarioFamilia() != null){
			// The comparison is between strings, so the code's toString must equal the rubric
			// exactly; a code of 45 matches the rubric 45.
			if (empresaRh.getTipoCalculoSalarioFamilia().getEvento().getCodigo().toString().equals(rubrica)) {
				return "4";
			}			
		} 
		
		if(empresaRh.getTipoCalculoMaternidade() != null){
			if (empresaRh.getTipoCalculoMaternidade().getEvento().getCodigo().toString().equals(rubrica)) {
				return "5";
			}			
		}
	// Same decision order as the IRRF field, but incidence 0 gives 8 here instead of 3; for
	// example incidence 1 on a thirteenth-salary opening gives 2.
	String inss = ((incidenciaInss.shortValue() == 1) && ((tipoFolha == ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO) ||(tipoFolha == ConstantsTipoCalculoEvento.CALCULO_FERIAS))) ?  "1":
		(incidenciaInss.shortValue() == 1) && (tipoFolha == ConstantsTipoCalculoEvento.CALCULO_DEC_13O)? "2":
			(incidenciaInss.shortValue() == 0)? "8":"9"; // 8 Rubrica não incide
		return inss;
	}

	private void createBlocoK990(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);			
		writterBlocoK990(p, vo);
		p.flush();
		p.close();
	}
	
	/**
	 * The extra one is this K990 line. Example: K001, 3 K050, 12 K150 (7 events plus the 5 tax
	 * events), 10 K250 and 40 K300 make contTotalk 66, so K990 prints 67.
	 */
	private void writterBlocoK990(PrintWriter p, GeracaoArquivoManad vo) {
		/* Encerramento do Bloco K. */
		p.append("K990");
		p.append(separador);
		Integer totalK990 = contTotalk + 1;
		p.append(totalK990.toString());
		p.append(getFinalLine());
	}
	
	private void createBloco9001(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco9001(p, vo);
		p.flush();
		p.close();
	}	
	
	/**
	 * Block 9 opens with indicator 0, like blocks 0 and K.
	 */
	private void writterBloco9001(PrintWriter p, GeracaoArquivoManad vo) {
		/* Abertura do Bloco 9. */
		p.append("9001");
		p.append(separador);
		p.append("0");
		p.append(getFinalLine());
	}
	
	private void createBloco99000(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco99000(p, vo);
		p.flush();
		p.close();
	}	
	
	/**
	 * Each 9900 line names a record type and how many lines of it the file holds; the header
	 * record 0000 occurs once.
	 */
	private void writterBloco99000(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("0000");
		p.append(separador);
		p.append("1");		
		p.append(getFinalLine());
	}	
	
	private void createBloco99001(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco99001(p, vo);
		p.flush();
		p.close();
	}	
	
	/**
	 * The 0001 opening line occurs once.
	 */
	private void writterBloco99001(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("0001");
		p.append(separador);
		p.append("1");		
		p.append(getFinalLine());
	}	
	private void createBloco99050(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco99050(p, vo);
		p.flush();
		p.close();
	}	
	private void writterBloco99050(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("0050");
		p.append(separador);
		p.append("1");		
		p.append(getFinalLine());
	}		
	
	private void createBloco99100(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco99100(p, vo);
		p.flush();
		p.close();
	}	
	private void writterBloco99100(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("0100");
		p.append(separador);
		p.append("1");		
		p.append(getFinalLine());
	}	
	
	private void createBloco99990(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco99990(p, vo);
		p.flush();
		p.close();
	}	
	private void writterBloco99990(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("0990");
		p.append(separador);
		p.append("1");		
		p.append(getFinalLine());
	}	
	
	private void createBloco99I01(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco99I01(p, vo);
		p.flush();
		p.close();
	}	
	private void writterBloco99I01(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("I001");
		p.append(separador);
		p.append("1");		
		p.append(getFinalLine());
	}	
	
	private void createBloco99I50(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco99I50(p, vo);
		p.flush();
		p.close();
	}	
	/**
	 * No I050 line is ever written, so its count is 0.
	 */
	private void writterBloco99I50(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("I050");
		p.append(separador);
		p.append("0");		
		p.append(getFinalLine());
	}	
	
	private void createBloco99I99(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco99I99(p, vo);
		p.flush();
		p.close();
	}	
	/**
	 * The I990 closing line occurs once.
	 */
	private void writterBloco99I99(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("I990");
		p.append(separador);
		p.append("1");		
		p.append(getFinalLine());
	}	

	private void createBloco99K001(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco99k001(p, vo);
		p.flush();
		p.close();
	}
	private void writterBloco99k001(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("K001");
		p.append(separador);
		p.append("1");		
		p.append(getFinalLine());
	}
	private void createBloco99K050(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco99k050(p, vo);
		p.flush();
		p.close();
	}
	/**
	 * Prints contK050, which is only filled once createBlocoK050 has run on this instance.
	 */
	private void writterBloco99k050(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("K050");
		p.append(separador);
		p.append(contK050.toString());		
		p.append(getFinalLine());
	}	
	
	private void createBloco99K100(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco99K100(p, vo);
		p.flush();
		p.close();
	}
	/**
	 * No K100 line is written, so the count is 0.
	 */
	private void writterBloco99K100(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("K100");
		p.append(separador);
		p.append("0");		
		p.append(getFinalLine());
	}
	
	private void createBloco99K150(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco99K150(p, vo);
		p.flush();
		p.close();
	}
	/**
	 * contK150 includes the five fixed tax events, so this count is at least 5.
	 */
	private void writterBloco99K150(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("K150");
		p.append(separador);
		p.append(contK150.toString());		
		p.append(getFinalLine());
	}	
	
	private void createBloco99K200(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco99K200(p, vo);
		p.flush();
		p.close();
	}
	/**
	 * No K200 line is written, so the count is 0.
	 */
	private void writterBloco99K200(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("K200");
		p.append(separador);
		p.append("0");		
		p.append(getFinalLine());
	}
	
	private void createBloco99K250(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco99K250(p, vo);
		p.flush();
		p.close();
	}
	/**
	 * contK250 holds one per movement row written in createBlocoK250.
	 */
	private void writterBloco99K250(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("K250");
		p.append(separador);
		p.append(contK250.toString());		
		p.append(getFinalLine());
	}	
	
	private void createBloco99K300(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco99K300(p, vo);
		p.flush();
		p.close();
	}
	/**
	 * contK300 covers payroll-item rows plus five synthetic tax rows per movement.
	 */
	private void writterBloco99K300(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("K300");
		p.append(separador);
		p.append(contK300.toString());		
		p.append(getFinalLine());
	}	
	private void createBloco99K990(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco99K990(p, vo);
		p.flush();
		p.close();
	}
	/**
	 * K990 closes block K and occurs once.
	 */
	private void writterBloco99K990(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("K990");
		p.append(separador);
		p.append("1");
		p.append(getFinalLine());
	}
	
	private void createBloco999900(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco999900(p, vo);
		p.flush();
		p.close();
	}
	/**
	 * 20 is the number of 9900 lines gerarArquivoManad writes: eight for blocks 0 and I (0000,
	 * 0001, 0050, 0100, 0990, I001, I050, I990), eight for block K (K001, K050, K100, K150, K200,
	 * K250, K300, K990) and four for block 9 (9900, 9001, 9990, 9999).
	 */
	private void writterBloco999900(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("9900");
		p.append(separador);
		p.append("20");		
		p.append(getFinalLine());
	}	
	private void createBloco990001(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco999901(p, vo);
		p.flush();
		p.close();
	}
	/**
	 * The 9001 opening line occurs once.
	 */
	private void writterBloco999901(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("9001");
		p.append(separador);
		p.append("1");		
		p.append(getFinalLine());
	}	
	
	private void createBloco990090(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco999990(p, vo);
		p.flush();
		p.close();
	}
	/**
	 * The 9990 line that closes block 9 occurs once.
	 */
	private void writterBloco999990(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("9990");
		p.append(separador);
		p.append("1");		
		p.append(getFinalLine());
	}	
	
	private void createBloco990099(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco999999(p, vo);
		p.flush();
		p.close();
	}
	/**
	 * The final 9999 line occurs once.
	 */
	private void writterBloco999999(PrintWriter p, GeracaoArquivoManad vo) {
		p.append("9900");
		p.append(separador);
		p.append("9999");
		p.append(separador);
		p.append("1");		
		p.append(getFinalLine());
	}	

		
	private void createBloco99(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBloco99(p, vo);
		p.flush();
		p.close();
	}
	/**
	 * 23 counts the block 9 lines: 9001, the twenty 9900 lines, this 9990 and the closing 9999.
	 */
	private void writterBloco99(PrintWriter p, GeracaoArquivoManad vo) {
		/* Encerramento do Bloco 9. */
		p.append("9990");
		p.append(separador);
		p.append("23");
		p.append(getFinalLine());
	}
	/**
	 * The last writer; it must run after every K block, because its total reads contTotalk.
	 */
	private void creteBlocoFinal(GeracaoArquivoManad vo, File arquivo) throws IOException{
		FileWriter fileWriter = new FileWriter(arquivo, true);
		PrintWriter p = new PrintWriter(fileWriter);
		writterBlocoFinal(p, vo);
		p.flush();
		p.close();
	}
	
	private void writterBlocoFinal(PrintWriter p, GeracaoArquivoManad vo) {
		/* Registro   final de fechamento do arquivo.
		 * Devem ser 1 e apenas 1 ocorrência. */
		p.append("9999");
		p.append(separador);
		// Adds contTotalk, 1 for K990, 7 for blocks 0 and I (five block 0 lines plus I001 and
		// I990) and 23 for block 9. With contTotalk at 66 this prints 97.
		Integer t = contTotalk+1+7+23;
		p.append(t.toString());		
		p.append(getFinalLine());
	}
	
	/**
	 * Compares with equals, so boxed Short values match by value. Any type other than the two
	 * constants, a vacation opening included, falls through to 6.
	 */
	private String getTipoFolha(Short tipoFolha) {
		if (tipoFolha.equals(ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)) {
			return "1";
		} else if (tipoFolha .equals(ConstantsTipoCalculoEvento.CALCULO_DEC_13O)) {
			return "2";
		}
		return "6";
	}
	
	/** Tabela 3.23.4 - Rubricas das folhas de pagamento ou contabilizadas
	 * 1-INSSSALARIO "INSS SALARIO"
	 * 2-INSSDECIMOTERCEIRO "INSS DECIMO TERCEIRO"
	 * 3-IRRFSALARIO "IRRF SALARIO"
	 * 4-IRRFFERIAS "IRRF FERIAS"
	 * 5-IRRFDECIMOTERCEIRO "IRRF DECIMO TERCEIRO"
	 */
	private void setarEventosImpostos(PrintWriter p, GeracaoArquivoManad vo) {
		contK150++;
		contTotalk++;		
		p.append("K150");
		p.append(separador);
		p.append(StringUtil.refina(vo.getEmpresa().getPessoa().getComplemento().getCnpj()));
		p.append(separador);
		p.append(getPeriodo6Digitos(vo.getPeriodoInicial()));
		p.append(separador);
		p.append("INSSSALARIO");
		p.append(separador);
		p.append("INSS SALARIO");
		p.append(getFinalLine());
		
		contK150++;
		contTotalk++;		
		p.append("K150");
		p.append(separador);
		p.append(StringUtil.refina(vo.getEmpresa().getPessoa().getComplemento().getCnpj()));
		p.append(separador);
		p.append(getPeriodo6Digitos(vo.getPeriodoInicial()));
		p.append(separador);
		p.append("INSSDECIMOTERCEIRO");
		p.append(separador);
		p.append("INSS DECIMO TERCEIRO");
		p.append(getFinalLine());
		
		
		contK150++;
		contTotalk++;		
		p.append("K150");
		p.append(separador);
		p.append(StringUtil.refina(vo.getEmpresa().getPessoa().getComplemento().getCnpj()));
		p.append(separador);		
		p.append(getPeriodo6Digitos(vo.getPeriodoInicial()));
		p.append(separador);
		p.append("IRRFSALARIO");
		p.append(separador);
		p.append("IRRF SALARIO");
		p.append(getFinalLine());

		contK150++;
		contTotalk++;		
		p.append("K150");
		p.append(separador);
		p.append(StringUtil.refina(vo.getEmpresa().getPessoa().getComplemento().getCnpj()));
		p.append(separador);
		p.append(getPeriodo6Digitos(vo.getPeriodoInicial()));
		p.append(separador);
		p.append("IRRFFERIAS");
		p.append(separador);
		p.append("IRRF FERIAS");
		p.append(getFinalLine());
		
		contK150++;
		contTotalk++;		
		p.append("K150");
		p.append(separador);
		p.append(StringUtil.refina(vo.getEmpresa().getPessoa().getComplemento().getCnpj()));
		p.append(separador);		
		p.append(getPeriodo6Digitos(vo.getPeriodoInicial()));
		p.append(separador);
		p.append("IRRFDECIMOTERCEIRO");
		p.append(separador);
		p.append("IRRF DECIMO TERCEIRO");
		p.append(getFinalLine());		
	}
	
	/**
	 * For each movement, builds five maps shaped like getDadosBlocoK300 rows and appends them to
	 * dados. Every row gets TIPO_EVENTO 1 and both incidences 0, so K300 prints it as D with IRRF
	 * 3, and with INSS 8 unless the name matches an EmpresaRh event code. TIPO_FOLHA and
	 * TIPO_FOLHA_ABERTURA both take the opening's payroll type. Rows are added even when an amount
	 * is zero, which prints 0,00.
	 */
	private void incluirImpostosFolha(List dados, List dadosImpostos) {
		for (Object object : dadosImpostos) {
			HashMap h = (HashMap) object;
			String nrRegistro = (String) h.get("NR_REGISTRO");
			Date dataCompetencia = (Date) h.get("DATA_COMPETENTECIA");	
			System.err.println(dataCompetencia.toString());
			Short tipoEvento = (short) 1;
			Short incidenciaIrrf = (short) 0;
			Short incidenciaInss = (short) 0;			
			Short tipoFolhaAbertura = (Short) h.get("TIPO_FOLHA_ABERTURA");
			
			Double vrInssSalario = (Double) h.get("INSS_SALARIO");
			Double vrInssFerias = (Double) h.get("INSS_FERIAS");
			Double vrInssDec = (Double) h.get("INSS_DEC");
			
			Double vrIrrfSalario = (Double) h.get("IRRF_SALARIO");
			Double vrIrrfFerias = (Double) h.get("IRRF_FERIAS");
			Double vrIrrfDec = (Double) h.get("IRRF_DEC");
			HashMap hashAux = null;
			// The salary and vacation INSS amounts share the INSSSALARIO rubric, so 300.00 plus
			// 50.00 gives one row of 350.00; adding them unboxes both Doubles, which coalesce in
			// the query keeps non-null.
			Double valor = ContatoFormatUtil.arrredondarNumero(vrInssSalario + vrInssFerias, 2);
			hashAux = new HashMap();
			hashAux.put("NR_REGISTRO", nrRegistro);
			hashAux.put("DATA_COMPETENTECIA", dataCompetencia);
	
			hashAux.put("TIPO_EVENTO",tipoEvento);
			hashAux.put("INCIDENCIA_IRRF",incidenciaIrrf);
			hashAux.put("INCIDENCIA_INSS",incidenciaInss);			
			hashAux.put("TIPO_FOLHA", tipoFolhaAbertura);
			hashAux.put("TIPO_FOLHA_ABERTURA", tipoFolhaAbertura);
			
			hashAux.put("VALOR", valor);
			hashAux.put("RUBRICA","INSSSALARIO");
			dados.add(hashAux);
			
			// The thirteenth-salary INSS amount gets its own row under INSSDECIMOTERCEIRO.
			valor = ContatoFormatUtil.arrredondarNumero(vrInssDec, 2);
			hashAux = new HashMap();
			hashAux.put("NR_REGISTRO", nrRegistro);
			hashAux.put("DATA_COMPETENTECIA", dataCompetencia);						
			
			hashAux.put("TIPO_EVENTO",tipoEvento);
			hashAux.put("INCIDENCIA_IRRF",incidenciaIrrf);
			hashAux.put("INCIDENCIA_INSS",incidenciaInss);
			
			hashAux.put("TIPO_FOLHA", tipoFolhaAbertura);
			hashAux.put("TIPO_FOLHA_ABERTURA", tipoFolhaAbertura);
			
			hashAux.put("VALOR", valor);
			hashAux.put("RUBRICA","INSSDECIMOTERCEIRO");
			dados.add(hashAux);
			
			/** PEGAR OS DADOS DO IRRF **/			
			valor = ContatoFormatUtil.arrredondarNumero(vrIrrfSalario, 2);
			hashAux = new HashMap();
			hashAux.put("NR_REGISTRO", nrRegistro);
			hashAux.put("DATA_COMPETENTECIA", dataCompetencia);						
			
			hashAux.put("TIPO_EVENTO",tipoEvento);
			hashAux.put("INCIDENCIA_IRRF",incidenciaIrrf);
			hashAux.put("INCIDENCIA_INSS",incidenciaInss);
			
			hashAux.put("TIPO_FOLHA", tipoFolhaAbertura);
			hashAux.put("TIPO_FOLHA_ABERTURA", tipoFolhaAbertura);
			
			hashAux.put("VALOR", valor);
			hashAux.put("RUBRICA","IRRFSALARIO");
			dados.add(hashAux);			
			
			valor = ContatoFormatUtil.arrredondarNumero(vrIrrfFerias, 2);
			hashAux = new HashMap();
			hashAux.put("NR_REGISTRO", nrRegistro);
			hashAux.put("DATA_COMPETENTECIA", dataCompetencia);						

			hashAux.put("TIPO_EVENTO",tipoEvento);
			hashAux.put("INCIDENCIA_IRRF",incidenciaIrrf);
			hashAux.put("INCIDENCIA_INSS",incidenciaInss);
			
			hashAux.put("TIPO_FOLHA", tipoFolhaAbertura);
			hashAux.put("TIPO_FOLHA_ABERTURA", tipoFolhaAbertura);
			hashAux.put("VALOR", valor);
			hashAux.put("RUBRICA","IRRFFERIAS");
			dados.add(hashAux);
			
			valor = ContatoFormatUtil.arrredondarNumero(vrIrrfDec, 2);
			hashAux = new HashMap();
			hashAux.put("NR_REGISTRO", nrRegistro);
			hashAux.put("DATA_COMPETENTECIA", dataCompetencia);						
			
			hashAux.put("TIPO_EVENTO",tipoEvento);
			hashAux.put("INCIDENCIA_IRRF",incidenciaIrrf);
			hashAux.put("INCIDENCIA_INSS",incidenciaInss);
			
			hashAux.put("TIPO_FOLHA", tipoFolhaAbertura);
			hashAux.put("TIPO_FOLHA_ABERTURA", tipoFolhaAbertura);
			
			hashAux.put("VALOR", valor);
			hashAux.put("RUBRICA","IRRFDECIMOTERCEIRO");
			dados.add(hashAux);
		}
		
	}	
	
	/**
	 * Ordena a lista de acordo com o número de registro
	 * @param dados
	 * @return
	 */
	private List ordenarListaHash(List dados) {
		// Same numeric comparison as ordenarLista, but on the NR_REGISTRO map key, which item rows
		// and synthetic rows both carry. A non-numeric or absent value throws
		// NumberFormatException during the sort; a null list gives null back.
		if (dados != null) {
			Collections.sort(dados, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					HashMap item1 = (HashMap) o1;
					HashMap item2 = (HashMap) o2;
					Integer vlr1 = new Integer((String)item1.get("NR_REGISTRO"));
					Integer vlr2 = new Integer((String)item2.get("NR_REGISTRO"));
					
					return vlr1.compareTo(vlr2);
				}
			});
			return dados;
		}
		return null; 
	}
	
	
}
